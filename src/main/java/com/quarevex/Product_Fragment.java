/*
 * Shows a paged list of insurance products loaded from the server and lets the user add, edit,
 * open or delete one. onActivityCreated opens a progress dialog, binds views in init and starts
 * showData_Thread, which posts an auth code built from the device's ANDROID_ID, plus the page
 * number p, and hands the reply text to handler. The handler parses it with readJsonToMap and
 * readarray, appends products to p_list, fills blank fields and sets a fresh ShowData_adapter over
 * p_list. The next-page button raises p and repeats the request. DeleteProduct_Thread posts a
 * delete for product_id, and its reply reaches the handler as message 2.
 */
package com.quarevex;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings.Secure;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.Product;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.ProductAdd_Activity;
import com.other.ProductEdit_Activity;
import com.other.Product_ItemActivity;
import com.util.Url;
import com.ws.iokcar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product_Fragment extends Fragment implements OnClickListener {
	private static final String TAG = "";
	Regist regist;
	String info; // 给用户的提示信息
	/**
	 * The handler also acts on "-1", which readJsonToMap sets when the reply cannot be read.
	 */
	String status; // 0 失败，1成功
	String datas;
	LinearLayout product_add_btn;
	LinearLayout customer_login, customer_regist;
	View view;
	ProgressDialog progressDialog;
	private Context mcContext;
	/**
	 * Set in onActivityCreated before the first request thread starts; showData_Thread reads it to
	 * build the auth code.
	 */
	String machine_code;// 客户端id
	String p_info;
	ListView product_listview;
	ShowData_adapter mAdapter;

	ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
	private static final int DRAG_INDEX = 1;
	private static final int LOADMORE_INDEX = 2;
	private int startIndex = 0;
	private int requestSize = 10;
	String product_id;// 产品id;
	private View moreView;
	ProgressBar pb_load_progress;
	TextView tv_load_more;
	/**
	 * Page number sent in the product_list URL. It starts at 1 and only ButtonClick raises it, one
	 * step per click.
	 */
	int p = 1;
	/**
	 * Sent as page_size in every list request.
	 */
	int page_size = 10;
	JSONArray array = null;
	private TextView nextpage_button;
	/**
	 * Set to "yes" by the first next-page click and never reset. On status "0" the handler uses it
	 * to tell the first load, which shows a background image, from a later page, which shows a
	 * toast with the server's info.
	 */
	String onclick = "no";
	ShowData_adapter listadapter = new ShowData_adapter(getActivity());
	int lastItem;
	LinearLayout product_linear_show;
	String xibie_name = "";
	/**
	 * Backs the adapter and grows with each page, because readarray appends and nothing here
	 * clears it; after two full pages of 10 it holds 20 products.
	 */
	ArrayList<Product> p_list = new ArrayList<Product>();
	Product product1;
	LinearLayout all_product_Linear;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout parameters are not applied; init
		// later looks up child views in this stored view.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.product,
				null);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog cannot be cancelled and is dismissed only in the handler's branches for
		// status "1", "0" and "-1". If the request returns null, no message is posted and the
		// dialog stays up.
		progressDialog = ProgressDialog.show(getActivity(), "Loading......",
				"正在加载，请稍后", true, false);
		mcContext = getActivity();
		machine_code = Secure.getString(getActivity().getContentResolver(),
				Secure.ANDROID_ID);
		// init must run before the thread starts because the handler uses the views it looks up.
		init();
		thread = new showData_Thread();
		thread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	// 创建对象的方法
	public static Product_Fragment getInstance() {
		Product_Fragment cf = new Product_Fragment();
		return cf;
	}

	// 初始化数据方法
	public void init() {
		// Looks up views in the view stored by onCreateView, so it only works after that has run.
		all_product_Linear = (LinearLayout) view
				.findViewById(R.id.all_product_Linear);
		product_add_btn = (LinearLayout) view
				.findViewById(R.id.product_add_btn);
		product_add_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(mcContext, ProductAdd_Activity.class));
			}
		});
		product_listview = (ListView) view.findViewById(R.id.product_listview);
		nextpage_button = (TextView) view.findViewById(R.id.nextpage);
		ButtonClick btnclick = new ButtonClick();
		nextpage_button.setOnClickListener(btnclick);
	}

	// 适配
	public void initView() {
		// Each call builds a new adapter over the same p_list and replaces the old one, so the
		// whole list is rebound with every page loaded so far.
		ShowData_adapter adapter = new ShowData_adapter(getActivity());

		product_listview.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	// 解析服务器返回的结果
	public Regist readJsonToMap(String jsonStr) {
		// Each call makes a new Regist and stores it in the field regist as well as returning it.
		// Any field read before a failing key keeps its value: a reply with status and info but no
		// data keeps both and leaves data, referer and state unset.
		regist = new Regist();

		try {
			JSONObject obj = new JSONObject(jsonStr);
			regist.setStatus(obj.getString("status"));
			regist.setInfo(obj.getString("info"));
			regist.setData(obj.getString("data"));
			regist.setReferer(obj.getString("referer"));
			regist.setState(obj.getString("state"));
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that cannot be read counts as a failed connection, as HttpRequest reports one.
			if (regist.getStatus() == null) {
				// Reached only when status itself was missing or the text was not JSON; if status
				// was read, the partial Regist is returned as is.
				regist.setStatus("-1");
				regist.setInfo("网络连接失败");
				regist.setData("LOCAL_NET_ERR");
			}
		}

		return regist;
	}

	// 解析产品数组并加入 p_list，返回最后一个产品
	public Product readarray(JSONArray arr) {
		// Returns the last Product built, or null for an empty array; the handler ignores this
		// value and uses p_list.
		Product product = null;
		// One try wraps the whole loop. A missing key in item k throws, so item k is dropped and
		// the items after it are skipped, while the items before k are already in p_list.
		try {
			for (int i = 0; i < arr.length(); i++) {
				product = new Product();
				JSONObject obj = arr.getJSONObject(i);
				product.setId(obj.getString("id"));
				product.setState(obj.getString("state"));
				product.setShenhe_remark(obj.getString("shenhe_remark"));
				product.setIns_type_str(obj.getString("ins_type_str"));
				product.setCompany_name_str(obj.getString("company_name_str"));
				product.setIns_class_str(obj.getString("ins_class_str"));
				product.setServer_work_str(obj.getString("server_work_str"));
				System.out.println("add_time---------" + obj.getString("add_time"));
				// add_time is in seconds since the epoch. Text that is not a number throws
				// NumberFormatException, which the JSONException catch below does not cover.
				String time = Product_Fragment.getStrTime(obj.getString(
						"add_time").toString());
				product.setAdd_time(time);
				product.setMid(obj.getString("mid"));
				product.setShenhe_time(obj.getString("shenhe_time"));
				product.setName(obj.getString("name"));
				product.setIns_type(obj.getString("ins_type"));
				product.setIns_class(obj.getString("ins_class"));
				// A non-empty ins_xibie_list must itself be JSON array text. Its entries are
				// joined with commas, so three entries A, B, C become "A,B,C" and a single entry
				// gets no comma; the joined text is also left in the field xibie_name. An empty
				// string stores "无".
				String xibie = obj.getString("ins_xibie_list").toString();
				System.out.println("xibie-------------" + xibie);
				if (!xibie.equals("")) {
					// 在此做个for循环，循环出所有的险别列表
					JSONArray array = new JSONArray(xibie);
					String xibie_name_str = "";
					for (int j = 0; j < array.length(); j++) {
						xibie_name = array.get(j).toString();
						if (j >= 1) {
							xibie_name_str = xibie_name_str + "," + xibie_name;
						} else {
							xibie_name_str = xibie_name_str + xibie_name;
						}
						System.out.println("for循环里面-------xibie_name_str------" + xibie_name_str);
					}
					xibie_name = xibie_name_str;
					product.setIns_xibie(xibie_name_str);
					System.out.println("for循环外面-------xibie_name_str------" + xibie_name_str);

				} else {
					product.setIns_xibie("无");
				}
				product.setCompany_name(obj.getString("company_name"));
				product.setTiaokuan_name(obj.getString("tiaokuan_name"));
				product.setTiaokuan_remark(obj.getString("tiaokuan_remark"));
				// An empty server_area stores "无", which the list row and the detail screen show
				// as "不限"; otherwise the display text comes from server_area_list.
				String area = obj.getString("server_area").toString();
				System.out.println("area-------------" + area);
				if (area.equals("")) {
					product.setServer_area("无");
				} else {
					product.setServer_area(obj.getString("server_area_list"));
				}
				product.setServer_work(obj.getString("server_work"));
				product.setServer_age_start(obj.getString("server_age_start"));
				product.setServer_age_start_dw(obj.getString("server_age_start_dw"));
				product.setServer_age_end(obj.getString("server_age_end"));
				product.setServer_age_end_dw(obj.getString("server_age_end_dw"));
				product.setServer_price_start(obj.getString("server_price_start"));
				product.setServer_price_end(obj.getString("server_price_end"));
				// Both "[]" and an empty string store "无"; any other value takes its display text
				// from tese_server_str.
				String tese = obj.getString("tese_server").toString();
				System.out.println("tese-------------" + tese);
				if (tese.equals("[]")) {
					product.setTese_server("无");
				} else if (tese.equals("")) {
					product.setTese_server("无");
				} else {
					product.setTese_server(obj.getString("tese_server_str"));
				}
				product.setProduct_remark(obj.getString("product_remark"));
				product.setPremiums_start(obj.getString("premiums_start"));
				product.setPremiums_end(obj.getString("premiums_end"));

				p_list.add(product);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return product;
	}

	/**
	 * Each click starts a new showData_Thread, which reads p when it runs. A click does not wait
	 * for a running request, so two quick clicks send requests for two consecutive pages.
	 */
	private class ButtonClick implements OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nextpage:
				onclick = "yes";
				p = p + 1;
				System.out.println("onClick----------p------" + p);
				mThreadLoadProducts = null;
				mThreadLoadProducts = new showData_Thread();
				mThreadLoadProducts.start();
				break;
			}
		}
	}

	/**
	 * Built without a Looper argument, so it runs on the thread that constructs the fragment; the
	 * worker threads reach the views only through messages posted here.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj is the raw reply text posted by showData_Thread.
				String json = msg.obj.toString();
				System.out.println("JSON--------PRODUCT-----" + json);
				// readJsonToMap fills fields in order and stops at the first missing key. A
				// response without "status" reads as "-1", a failed connection.
				regist = readJsonToMap(json);
				info = regist.getInfo();
				datas = regist.getData();
				status = regist.getStatus();

				// status is compared as a string. Any value other than "1", "0" or "-1" matches no
				// branch, which leaves the dialog up and the list unchanged.
				if (status.equals("1")) {
					product_listview
							.setBackgroundColor(Color.parseColor("#F7F7F7"));
					all_product_Linear.setBackgroundColor(Color
							.parseColor("#F7F7F7"));
					progressDialog.dismiss();

					try {
						// A data value that is all digits, or empty, is not parsed as a product
						// array; isNumeric("") returns true.
						if (!isNumeric(datas)) {

							array = new JSONArray(datas);
							if (array != null) {
								readarray(array);

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// 空字段填默认值
					for (int i = 0; i < p_list.size(); i++) {
						System.out.println("^^^^^^^^^handler-------C_name----"
								+ p_list.get(i).getCompany_name_str()
								+ "---i---" + i);
						if (p_list.get(i).getServer_area().equals("")) {
							p_list.get(i).setServer_area("湖南");
						}
						if (p_list.get(i).getTese_server().equals("")) {
							p_list.get(i).setTese_server("aa");
						}
						if (p_list.get(i).getIns_xibie().equals("")) {
							p_list.get(i).setIns_xibie("bb");
						}
						if (p_list.get(i).getName().equals("")) {
							p_list.get(i).setName("平安保险计划");
						}
					}
					// Uses the running total in p_list rather than the size of this page, so the
					// button appears once 10 products have loaded and is never hidden here.
					if (p_list.size() >= 10) {
						nextpage_button.setVisibility(View.VISIBLE);
					}
					initView();

				} else if (status.equals("0")) {
					progressDialog.dismiss();
					// On the first load an empty result shows the empty-list background; after a
					// next-page click the server's info text is shown instead.
					if (onclick.equals("no")) {
						product_listview.setBackgroundResource(R.drawable.list_bg);

					} else {

						// Any exception from building or showing the toast is caught and only
						// printed.
						try {
							Toast.makeText(getActivity(), info,
									Toast.LENGTH_SHORT).show();
						} catch (Exception e) {

							System.out.println("延保产品--------------try------catch");
						}
					}

				} else if (status.equals("-1")) {
					progressDialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT)
							.show();

				}

				break;
			case 2:

				// Reply to DeleteProduct_Thread. Only its info text is shown; p_list and the
				// adapter are left as they are.
				String jsonStr = msg.obj.toString();
				Regist regist = readJsonToMap(jsonStr);
				p_info = regist.getInfo();
				Toast.makeText(mcContext, p_info, Toast.LENGTH_SHORT).show();

				break;
			}
		}
	};

	// 获取具体数据类
	private showData_Thread thread = null;
	/**
	 * ButtonClick replaces this reference with a new thread before starting one.
	 */
	private Thread mThreadLoadProducts = new showData_Thread(); // 初始化

	class showData_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			WriteJSON w = new WriteJSON();
	        String auth_code_mm = "YOUR_AUTH_KEY";
	        String auth_code_yuanshi = w.WriteJson(machine_code);
	        // The auth code is WriteJson's output for machine_code, passed through Authcode.Encode
	        // with the key string, with every '+' then changed to '_'.
	        String auth_code_jiami = Authcode.Encode(auth_code_yuanshi, auth_code_mm).replace("+", "_" );

			// The page number goes in the query string, while auth_code and page_size go in the
			// POST body.
			String uri = Url.server_url+"index.php?g=api&m=user&a=product_list&p=" + p;// 得到url
			System.out.println("\ufffd\u07f3\ufffd------------p-----------" + p);
			// This local list shadows the field parameters, so each request builds its own.
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("page_size", page_size + ""));

			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("productFragment----------JSON----------" + JSON);

			// A null reply posts nothing, so the handler never runs for this request.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = JSON;
				handler.sendMessage(msg);
			}
		}
	};

	/**
	 * Builds the same auth code as showData_Thread, reading ANDROID_ID again through getActivity.
	 * It posts del_product with the shared field product_id, which the delete dialog sets just
	 * before starting this thread.
	 */
	class DeleteProduct_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String machine_code = Secure.getString(getActivity().getContentResolver(), Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+", "_");

			String uri = Url.server_url+"index.php?g=api&m=user&a=del_product"; 
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>(); 
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", product_id + ""));

			String json = httpRequest.httpPostRequest(uri, parameters);
			if (json != null) {
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = json;
				handler.sendMessage(msg);
			}

		}

	};

	// 自定义的容器类
	class ViewHolder {
		TextView p_edit_text;// 编辑
		TextView p_delete_text;// 删除
		TextView p_companyName_text;// 公司名
		TextView p_area_text; // 销售区域
		TextView p_professional_text;// 投保人职业
		TextView p_plan_text;// 计划
		TextView p_type_text;// 险种
		TextView p_types_text;// 险别
		TextView p_xibie_text;// 适用险别
		TextView p_time_text;// 发布时间
		LinearLayout product_linear_show;// 整体的LinearLayout

		public LinearLayout getProduct_linear_show() {
			return product_linear_show;
		}

		public void setProduct_linear_show(LinearLayout product_linear_show) {
			this.product_linear_show = product_linear_show;
		}

		public TextView getP_edit_text() {
			return p_edit_text;
		}

		public void setP_edit_text(TextView p_edit_text) {
			this.p_edit_text = p_edit_text;
		}

		public TextView getP_delete_text() {
			return p_delete_text;
		}

		public void setP_delete_text(TextView p_delete_text) {
			this.p_delete_text = p_delete_text;
		}

		public TextView getP_companyName_text() {
			return p_companyName_text;
		}

		public void setP_companyName_text(TextView p_companyName_text) {
			this.p_companyName_text = p_companyName_text;
		}

		public TextView getP_area_text() {
			return p_area_text;
		}

		public void setP_area_text(TextView p_area_text) {
			this.p_area_text = p_area_text;
		}

		public TextView getP_professional_text() {
			return p_professional_text;
		}

		public void setP_professional_text(TextView p_professional_text) {
			this.p_professional_text = p_professional_text;
		}

		public TextView getP_plan_text() {
			return p_plan_text;
		}

		public void setP_plan_text(TextView p_plan_text) {
			this.p_plan_text = p_plan_text;
		}

		public TextView getP_type_text() {
			return p_type_text;
		}

		public void setP_type_text(TextView p_type_text) {
			this.p_type_text = p_type_text;
		}

		public TextView getP_types_text() {
			return p_types_text;
		}

		public void setP_types_text(TextView p_types_text) {
			this.p_types_text = p_types_text;
		}

		public TextView getP_xibie_text() {
			return p_xibie_text;
		}

		public void setP_xibie_text(TextView p_xibie_text) {
			this.p_xibie_text = p_xibie_text;
		}

		public TextView getP_time_text() {
			return p_time_text;
		}

		public void setP_time_text(TextView p_time_text) {
			this.p_time_text = p_time_text;
		}

	}

	/**
	 * Reads p_list on every call, so the count and the rows reflect the list as it is when the
	 * ListView asks. getItemId returns 0 for every row.
	 */
	class ShowData_adapter extends BaseAdapter {
		Context context;

		public ShowData_adapter(Context context) {
			this.context = context;

		}

		public int getCount() {
			return p_list.size();
		}

		public Object getItem(int position) {

			return p_list.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated and a new holder filled on every call; convertView is not
			// used, so no row state carries over.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.product_listview2, null);

			holder.setP_edit_text((TextView) view.findViewById(R.id.p_edit_text));
			// The listeners capture position, so each click reads the product at that index of
			// p_list at the time of the click.
			holder.getP_edit_text().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String p_id = p_list.get(position).getId().toString();
					Intent intent = new Intent(getActivity(),
							ProductEdit_Activity.class);
					intent.putExtra("product_id", p_id);
					startActivity(intent);
				}
			});

			holder.setP_delete_text((TextView) view.findViewById(R.id.p_delete_text));
			holder.getP_delete_text().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AlertDialog dialog = new AlertDialog.Builder(context)
							.setTitle("删除对话框")
							.setIcon(R.drawable.dialog_delete)
							.setMessage("确认删除吗？")
							.setCancelable(false)
							.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											// product_id is set before start() so that the thread
											// reads this row's id.
											product_id = p_list.get(position)
													.getId().toString();
											DeleteProduct_Thread t = new DeleteProduct_Thread();
											t.start();

										}
									})
							.setNeutralButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialogInterface,
												int i) {
											Toast.makeText(context, "取消删除",
													Toast.LENGTH_SHORT).show();
										}
									}).create();
					dialog.show();

				}
			});

			holder.setProduct_linear_show((LinearLayout) view
					.findViewById(R.id.product_linear_show));
			holder.getProduct_linear_show().setOnClickListener(
					new OnClickListener() {
						public void onClick(View v) {
							// Passes 20 text extras to the detail screen; a server area of "无" is
							// sent as "不限".
							Intent intent = new Intent(getActivity(),
									Product_ItemActivity.class);
							String plan = p_list.get(position).getName()
									.toString(); // 计划名称
							String type = p_list.get(position)
									.getIns_type_str().toString(); // 险种
							String company_name = p_list.get(position)
									.getCompany_name_str().toString(); // 公司名称
							String class_name = p_list.get(position)
									.getIns_class_str().toString(); // 所属类别
							String xibie = p_list.get(position).getIns_xibie()
									.toString(); // 险别，主险和附加险
							String tiaokuan_name = p_list.get(position)
									.getTiaokuan_name().toString(); // 条款名称
							String tiaokuan = p_list.get(position)
									.getTiaokuan_remark().toString(); // 条款说明
							String area = p_list.get(position).getServer_area()
									.toString(); // 销售区域
							if (p_list.get(position).getServer_area()
									.equals("无")) {
								area = "不限";
							}
							String professional = p_list.get(position)
									.getServer_work_str().toString();// 投保人职业
							String age_start = p_list.get(position)
									.getServer_age_start().toString(); // 投保年龄
							String age_start_dw = p_list.get(position)
									.getServer_age_start_dw().toString(); // 年龄单位
							String age_end = p_list.get(position)
									.getServer_age_end().toString(); // 到多少年龄
							String age_end_dw = p_list.get(position)
									.getServer_age_end_dw().toString(); // 到多少年龄单位
							String price_start = p_list.get(position)
									.getServer_price_start().toString(); // 职业开始分类等级
							String price_end = p_list.get(position)
									.getServer_price_end().toString(); // 职业结束分类等级
							String tese = p_list.get(position).getTese_server()
									.toString(); // 投包人特殊要求
							String describe = p_list.get(position)
									.getProduct_remark().toString(); // 说明
							String yuji_start = p_list.get(position)
									.getPremiums_start().toString(); // 保费预计
							String yuji_end = p_list.get(position)
									.getPremiums_end().toString(); // 预计百分比
							String shenhe = p_list.get(position).getState()
									.toString();

							intent.putExtra("plan", plan);
							intent.putExtra("type", type);
							intent.putExtra("area", area);
							intent.putExtra("company_name", company_name);
							intent.putExtra("class_name", class_name);
							intent.putExtra("xibie", xibie);
							intent.putExtra("tiaokuan_name", tiaokuan_name);
							intent.putExtra("tiaokuan", tiaokuan);
							intent.putExtra("professional", professional);
							intent.putExtra("age_start", age_start);
							intent.putExtra("age_start_dw", age_start_dw);
							intent.putExtra("age_end", age_end);
							intent.putExtra("age_end_dw", age_end_dw);
							intent.putExtra("price_start", price_start);
							intent.putExtra("price_end", price_end);
							intent.putExtra("tese", tese);
							intent.putExtra("describe", describe);
							intent.putExtra("yuji_start", yuji_start);
							intent.putExtra("yuji_end", yuji_end);
							intent.putExtra("shenhe", shenhe);
							startActivity(intent);
						}
					});

			holder.setP_companyName_text((TextView) view.findViewById(R.id.p_companyName_text)); // 公司名称
			holder.setP_area_text((TextView) view.findViewById(R.id.p_area_text)); // 销售区域
			holder.setP_professional_text((TextView) view.findViewById(R.id.p_professional_text)); // 投保人职业
			holder.setP_plan_text((TextView) view.findViewById(R.id.p_plan_text)); // 计划名称
			holder.setP_type_text((TextView) view.findViewById(R.id.p_type_text)); // 险种
			holder.setP_types_text((TextView) view.findViewById(R.id.p_types_text)); // 所属类别
			holder.setP_time_text((TextView) view.findViewById(R.id.p_time_text)); // 发布时间

			holder.getP_companyName_text().setText(
					p_list.get(position).getCompany_name_str().toString());
			holder.getP_area_text().setText(
					p_list.get(position).getServer_area());
			// Same mapping of "无" to "不限" as the detail screen uses.
			if (p_list.get(position).getServer_area().equals("无")) {
				holder.getP_area_text().setText("不限");
			}
			holder.getP_professional_text().setText(
					p_list.get(position).getServer_work_str());
			// A server_work_str of "0" is shown as "不限".
			if (p_list.get(position).getServer_work_str().equals("0")) {
				holder.getP_professional_text().setText("不限");
			}
			holder.getP_plan_text().setText(
					p_list.get(position).getName());
			holder.getP_type_text().setText(
					p_list.get(position).getIns_type_str());
			holder.getP_types_text().setText(
					p_list.get(position).getIns_class_str());
			holder.getP_time_text().setText(
					p_list.get(position).getAdd_time());

			return view;
		}
	};

	/**
	 * Returns true when every character is a digit by Character.isDigit, so "" and "123" give true
	 * and "[1]" gives false. It prints each character it checks.
	 */
	public static boolean isNumeric(String str) {
		for (int i = 0; i < str.length(); i++) {
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	// 时间戳（秒）转具体时间
	public static String getStrTime(String cc_time) {
		// Multiplies the seconds by 1000 to get the milliseconds Date expects, then formats in the
		// device's default time zone; "60" becomes 60000 ms, one minute past the epoch.
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}
}
