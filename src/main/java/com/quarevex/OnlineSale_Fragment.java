/*
 * Shows a screen with three order tiles and a phone icon, and starts two background HTTP requests
 * when the activity is created. type_Thread posts a dictionary reply as message 1 and
 * CarBrand_Thread posts a brand reply as message 2 to the shared handler, which runs on the main
 * thread. Message 1 replaces the rows of the local product_info table and builds one select string
 * per dictionary type. Message 2 stores brand_data, which the first tile hands to YanBao_Dingdan.
 * A null reply posts nothing, so the related fields keep their current values.
 */
package com.quarevex;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bean.ProductInfo;
import com.bean.ReadJson;
import com.bean.Regist;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.evsano.YanBao_Dingdan;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSale_Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreateView and read by initView, so initView only works once onCreateView has run.
	 */
	View view;
	LinearLayout online_linear;
	LinearLayout myaccount_linear1,myaccount_linear2,myaccount_linear3,customer_regist,customer_login;
	ImageView sale_tele_img;
	Intent intent;
	ProductInfo p_info;
	// 字典
	String brand_data, type_sql, baoyang_customer_sql, baoyang_count_sql, zhouqi_sql,
			insurance_taocan_sql, sale_sql, car_sql, chenke_sql, siji_sql,
			douqiang_sql, boli_sql, jiaoqiang_sql, belong_sql, Car_sql,
			guohu_sql, average_sql, quyu_sql, company_sql, yanbao_customer_sql,
			yanabo_type_sql, product_class_sql, sale_way_sql,
			baoxiu_qudao_sql, zhibao_year_sql, zhibao_lic_sql,
			yanbao_product_type_sql;
	ArrayList<ProductInfo> type_list = new ArrayList<ProductInfo>();
	/**
	 * Dialed through a tel: URI when the call dialog is confirmed.
	 */
	String tele = "01000000000";
	/**
	 * Reused on each pass of the insert loop, so after the loop they hold the last entry's values.
	 */
	String server_id, type_id, name, value;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root element's layout_ attributes are not applied
		// to a parent.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.onlinesale,
				null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		//请求字典接口
		type_Thread thread = new type_Thread();
		// Both threads start before initView, but their replies are queued to the main-thread
		// handler and handled only after this method returns, so the views exist by then.
		thread.start();
		
		 // 请求车辆信息
		CarBrand_Thread t = new CarBrand_Thread();
		t.start();
		
		initView();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Returns a fresh fragment with no arguments bundle.
	 */
	public static OnlineSale_Fragment getInstance() {
		OnlineSale_Fragment of = new OnlineSale_Fragment();
		return of;
	}

	/**
	 * Each findViewById needs the id to be present in the onlinesale layout, or the following
	 * setOnClickListener call throws a NullPointerException.
	 */
	public void initView() {
		myaccount_linear1=(LinearLayout)view.findViewById(R.id.myaccount_linear1);
		myaccount_linear1.setOnClickListener(this);
	
		myaccount_linear2=(LinearLayout)view.findViewById(R.id.myaccount_linear2);
		myaccount_linear2.setOnClickListener(this);
		
		myaccount_linear3=(LinearLayout)view.findViewById(R.id.myaccount_linear3);
		myaccount_linear3.setOnClickListener(this);
	
		sale_tele_img = (ImageView) view.findViewById(R.id.sale_tele_img);
		sale_tele_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.myaccount_linear1:// 延保订单
			// brand_data stays null until message 2 has been handled, so a tap before that sends a
			// null extra.
			intent = new Intent(getActivity(), YanBao_Dingdan.class);
			intent.putExtra("brand_data", brand_data);
			startActivity(intent);
			break;
	
		case R.id.myaccount_linear2:// 保养订单
			// The second and third tiles only show a toast and open nothing.
			Toast.makeText(getActivity(), "您还没有操作权限", Toast.LENGTH_SHORT).show();
			break;
		case R.id.myaccount_linear3:// 保修订单
			Toast.makeText(getActivity(), "您还没有操作权限", Toast.LENGTH_SHORT).show();
			break;

		case R.id.sale_tele_img:
			// The dialog cannot be cancelled, so it closes only through one of its two buttons.
			AlertDialog dialog = new AlertDialog.Builder(getActivity())
					.setTitle("电话对话框")
					.setIcon(R.drawable.online_tele)
					.setMessage("确认电话咨询吗？")
					.setCancelable(false)
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// ACTION_CALL places the call without opening the dialer and
									// needs the CALL_PHONE permission, or startActivity throws a
									// SecurityException.
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri
													.parse("tel:" + tele));
									startActivity(intent);
								}
							})
					.setNeutralButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									Toast.makeText(getActivity(), "电话取消", Toast.LENGTH_SHORT)
											.show();
								}
							}).create();

			dialog.show();
			break;
		}

	}

	// 请求汽车品牌信息数据
	class CarBrand_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			// Sends a POST with an empty parameter list, so the whole request is carried in the
			// query string.
			String uri = Url.server_url + "index.php?g=api&m=Sales&a=get_car_brand";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			// A null reply sends no message, so brand_data is left as it was.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
	}

	// 请求字典类型数据
	class type_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			// The type_id values in this query string are the same ones the select strings in the
			// handler filter on.
			String uri = Url.server_url
					+ "index.php?g=api&m=user&a=get_dic&type_id=20,21,31,32,33,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,58,59,61,62";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				// what = 1 selects the dictionary branch of the handler, and 2 selects the brand
				// branch.
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * This handler is built on the thread that creates the fragment, which is the main thread, so
	 * UI work in it is allowed. It calls getActivity(), which returns null if a message arrives
	 * after the fragment has been detached; the dictionary reply is then dropped.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 字典
			case 1:
				// msg.obj is the reply string that the worker thread attached.
				String jsonStr = msg.obj.toString();
				Regist regist = ReadJson.readJsonToMap(jsonStr);
				String datas = regist.getData();
				// The table is cleared once the response parses as an array, before the insert
				// loop, so only the latest dictionary response is kept. If an entry fails after
				// this point, the table stays partly filled.
				String sql = "delete from product_info";
				// A reply that arrives after the fragment has left its activity is dropped.
				if (getActivity() == null) {
					break;
				}
				DBHelper helper = new DBHelper(getActivity());

				JSONArray array;
				try {
					// If data is not a JSON array, the exception is thrown here, before the delete
					// runs, so the previous table rows stay as they were.
					array = new JSONArray(datas);
					helper.query_sql(sql);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						server_id = obj.getString("id").toString();
						type_id = obj.getString("type_id").toString();
						name = obj.getString("name").toString();
						value = obj.getString("value").toString();

						// single quotes are doubled so server values cannot break the SQL literal
						sql = "insert into product_info (server_id,type_id,name,value) values('"
								+ server_id.replace("'", "''")
								+ "','"
								+ type_id.replace("'", "''")
								+ "','"
								+ name.replace("'", "''")
								+ "','" + value.replace("'", "''") + "')";
						helper.query_sql(sql);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The select strings are rebuilt even when parsing failed, so they then read
				// whatever rows the table already holds. Each ends with its numeric type, for
				// example "... where type_id=20".
				type_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 20;
				baoyang_customer_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 21;
				baoyang_count_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 31;
				zhouqi_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 32;
				insurance_taocan_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 33;
				sale_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 38;
				car_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 39;
				chenke_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 40;
				siji_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 41;
				douqiang_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 42;
				boli_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 43;
				jiaoqiang_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 44;
				belong_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 45;
				Car_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 46;
				guohu_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 47;
				average_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 48;
				quyu_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 49;
				company_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 50;

				yanbao_customer_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 51;
				yanabo_type_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 52;
				product_class_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 53;
				sale_way_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 54;

				yanbao_product_type_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 58;

				baoxiu_qudao_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 59;
				zhibao_year_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 61;
				zhibao_lic_sql = "select type_id,value,name,server_id from product_info where type_id="
						+ 62;

				break;
			case 2:
				String jsonstr = msg.obj.toString();
				Regist regist2 = ReadJson.readJsonToMap(jsonstr);
				// Stores the reply's data part as an unparsed string, which is handed on as the
				// brand_data extra.
				brand_data = regist2.getData();

				break;
			}

		};
	};

}
