/*
 * Collects the fields of a new insurance product through picker screens and text inputs, then
 * posts them to the server. At start a background thread fetches dictionary entries, and the
 * handler rebuilds the local product_info table from them. Each picker is launched with a query
 * against that table and reports back through onActivityResult, which puts display names in the
 * views and server ids in fields. A clause file can be chosen and uploaded first, and its returned
 * URL is kept for the save request. Worker threads hand server replies to the main-thread handler
 * by message code (1 dictionary, 2 upload, 3 save, 4 dismiss dialog), and they read fields the UI
 * thread set beforehand.
 */
package com.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.FileInfo;
import com.bean.ProductInfo;
import com.bean.Province_Name;
import com.bean.Regist;
import com.bean.UploadUtil;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.util.agefrom;
import com.util.ageto;
import com.util.company;
import com.util.profession;
import com.util.type;
import com.util.types;
import com.ws.iokcar.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every clickable view; onClick dispatches on the view id.
 */
public class ProductAdd_Activity extends Activity implements View.OnClickListener {

	TextView type_text, types_text, product_text, productAdd_text,
			company_text, professional_text, age_from_text, age_to_text;
	Button productSave_btn;
	EditText product_plan_edit, tiaokuan_edit, product_describe_edit,money_from_edit,
			money_to_edit,yuji_from_edit,yuji_to_edit,age_from_edit,age_to_edit;
	/**
	 * Created at construction with this activity as context; QueryData reads the local
	 * product_info table through it.
	 */
	DBHelper dbHelper = new DBHelper(ProductAdd_Activity.this);// 数据库操作
	/**
	 * Labels indexed by spinner position in age_from_Listener and age_to_Listener: position 0
	 * gives 天, 1 gives 月, 2 gives 岁.
	 */
	String[] ages = { "天", "月", "岁" };
	List<ProductInfo> professional_list, product_list, type_list, types_list,
			company_list;
	/**
	 * Picker results live in these fields. Names go to the views, while ids such as servers_id,
	 * types_serverId and provinceId_Arry are what SaveData_Thread sends. They are written on the
	 * UI thread and read later by worker threads.
	 */
	String TypeId, Value, servers_id, types_id, values,
			ServerId, types_serverId, type_value, Product_sql, Baozhang_sql,
			product_xibie, productXibie_Serverid_Array, tiaokuan_name,
			provinceName_Arry, base_area, provinceId_Arry, age_from, age_to,
			from_name, to_name, money_from, money_to, product_describe,
			baofei_from, baofei_to;
	/**
	 * Parsed coverage (m1, m2) and premium (b1, b2) ranges, used only for the from-below-to checks
	 * on save. They start at 0 and keep their last parsed values when a field is left blank.
	 */
	int m1, m2,b1,b2;// 保额开始和结束
	int age1, age2;
	String citydata;
	String baozhangName_Array, baozhangServer_id_Array;
	String product_plan, dic_name, C_ServerId, P_ServerId;
	String productName_Array;
	List<ProductInfo> p_list = new ArrayList<ProductInfo>();
	Province_Name province_Name;
	TextView  upload_file_text,province_text;
	FileInfo f;
	String FileUrl;
	Regist regist;
	String fileurl;
	ProgressDialog progressDialog = null;// 进度条
	/**
	 * Blocks a second submission: cleared when a save thread starts, and set again only when the
	 * save reply reports a status other than "1".
	 */
	boolean isonclick = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_add);
		// Starts the dictionary download before the views are bound; the reply is handled later on
		// the main thread as message 1.
		type_Thread type_Thread = new type_Thread();
		type_Thread.start();
		initView();

	}

	/**
	 * Binds every view and attaches this activity as click listener to the pickers, the save
	 * button and the upload label; the plain EditText fields are only read at save time.
	 */
	public void initView() {

		productadd_return = (LinearLayout) findViewById(R.id.productadd_return);
		productadd_return.setOnClickListener(ProductAdd_Activity.this);
		
		productAdd_text = (TextView) findViewById(R.id.productAdd_text);
		productAdd_text.setOnClickListener(ProductAdd_Activity.this);
		type_text = (TextView) findViewById(R.id.type_text);
			type_text.setOnClickListener(ProductAdd_Activity.this);
		types_text = (TextView) findViewById(R.id.types_text);
		types_text.setOnClickListener(ProductAdd_Activity.this);
		product_text = (TextView) findViewById(R.id.product_text);
		product_text.setOnClickListener(ProductAdd_Activity.this);
		tese_bazhang_text = (TextView) findViewById(R.id.tese_bazhang_text);
		tese_bazhang_text.setOnClickListener(ProductAdd_Activity.this);
		// 监听险种输入框内容的改变
		type_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (type_text.getText().toString().equals("财产保险")) {
					if (!types_text.getText().toString().equals("汽车保险")
							&& !types_text.getText().toString().equals("家财保险")
							&& !product_text.getText().toString()
									.equals("汽车保险")
							&& !product_text.getText().toString()
									.equals("轮胎保险")
							&& !product_text.getText().toString()
									.equals("汽车保险")
							&& !product_text.getText().toString()
									.equals("轮胎保险")
							&& !product_text.getText().toString()
									.equals("出租型家财保险")
							&& !product_text.getText().toString()
									.equals("自住型家财保险")
							&& !product_text.getText().toString()
									.equals("租房型家财保险")) {
						// Only the visible texts are cleared; types_serverId,
						// productXibie_Serverid_Array and similar fields keep the ids from the
						// earlier pick.
						types_text.setText("");
						product_text.setText("");
					}

				} else if (type_text.getText().toString().equals("人身险")) {
					if (!types_text.getText().toString().equals("人寿保险")
							&& !types_text.getText().toString().equals("健康保险")
							&& !types_text.getText().toString().equals("旅游保险")
							&& !types_text.getText().toString().equals("意外伤害保险")
							&& !product_text.getText().toString()
									.equals("养老返还型寿险")
							&& !product_text.getText().toString()
									.equals("保障型寿险")
							&& !product_text.getText().toString()
									.equals("教育金保险")
							&& !product_text.getText().toString()
									.equals("分红投资型寿险")
							&& !product_text.getText().toString()
									.equals("住院医疗保险")
							&& !product_text.getText().toString()
									.equals("重大疾病保险")
							&& !product_text.getText().toString()
									.equals("出国留学保险")
							&& !product_text.getText().toString()
									.equals("申根签证保险")
							&& !product_text.getText().toString()
									.equals("境外旅游保险")
							&& !product_text.getText().toString()
									.equals("国内旅游保险")
							&& !product_text.getText().toString()
									.equals("航空意外伤害保险")
							&& !product_text.getText().toString()
									.equals("交通意外伤害保险")
							&& !product_text.getText().toString()
									.equals("综合意外伤害保险")) {
						types_text.setText("");
						product_text.setText("");
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		upload_file_text=(TextView)findViewById(R.id.upload_file_text);
		upload_file_text.setOnClickListener(ProductAdd_Activity.this);
		
	
		product_plan_edit = (EditText) findViewById(R.id.product_plan_edit);
		productSave_btn = (Button) findViewById(R.id.productSave_btn);
		productSave_btn.setOnClickListener(ProductAdd_Activity.this);
		
		company_text = (TextView) findViewById(R.id.company_text);
	
		company_text.setOnClickListener(ProductAdd_Activity.this);
		
		tiaokuan_edit = (EditText) findViewById(R.id.tiaokuan_edit);
		
		professional_text = (TextView) findViewById(R.id.professional_text);
		professional_text.setOnClickListener(ProductAdd_Activity.this);
		product_describe_edit=(EditText)findViewById(R.id.product_describe_edit);
		money_from_edit=(EditText)findViewById(R.id.money_from_edit);
		money_to_edit=(EditText)findViewById(R.id.money_to_edit);
		yuji_from_edit=(EditText)findViewById(R.id.yuji_from_edit);
		yuji_to_edit=(EditText)findViewById(R.id.yuji_to_edit);
		age_from_edit=(EditText)findViewById(R.id.age_from_edit);
		age_to_edit=(EditText)findViewById(R.id.age_to_edit);
		
		age_from_text=(TextView)findViewById(R.id.age_from_text);
		age_from_text.setOnClickListener(this);
		
		age_to_text=(TextView)findViewById(R.id.age_to_text);
		age_to_text.setOnClickListener(this);
	}
    //解析服务器返回的json
	public Regist readJsonToMap(String jsonStr) {

		// Reads the five string keys in order into a fresh Regist, which is also kept in the
		// regist field. getString throws for a missing key, so keys read before it stay set and
		// later ones stay unset.
		regist = new Regist();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			System.out.println(obj);
			System.out.println("解析后的obj-----" + obj);
			regist.setStatus(obj.getString("status"));
			regist.setInfo(obj.getString("info"));
			regist.setData(obj.getString("data"));
			regist.setReferer(obj.getString("referer"));
			regist.setState(obj.getString("state"));

		} catch (JSONException e) {

			e.printStackTrace();
			// A reply that cannot be read counts as a failed connection, as HttpRequest reports one.
			if (regist.getStatus() == null) {
				// The fallback applies only when parsing stops at or before status. A reply such
				// as {"status":"1","info":"ok"} keeps status 1 and info ok, and its data, referer
				// and state are never set.
				regist.setStatus("-1");
				regist.setInfo("网络连接失败");
				regist.setData("LOCAL_NET_ERR");
			}
		}

		return regist;
	}

	public FileInfo readData(String datas) {

		// Parses the upload reply's data string into a FileInfo holding fileid, filename and
		// fileurl, also stored in field f. On a parse error the keys read before it are kept and
		// the rest are not set.
		f = new FileInfo();
		try {
			JSONObject obj = new JSONObject(datas);
			f.setFileid(obj.getString("fileid"));
			f.setFilename(obj.getString("filename"));
			f.setFileurl(obj.getString("fileurl"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return f;
	}
	
	/**
	 * Fields from the last reply, overwritten by handler messages 2 and 3 before being shown in a
	 * toast.
	 */
	String status, info, datas;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("======requestCpde " + requestCode
				+ "======resultCode=============" + resultCode);
		// The request code picks out the file chooser. UploadUtil.getPath turns the chosen Uri
		// into a file path, and the upload runs on its own thread, which reads that path from
		// fileurl.
		if (requestCode == FILE_SELECT_CODE && data!=null) {
			Uri uri = data.getData();
			System.out.println("uri----------"+ uri);
			 String path= UploadUtil.getPath(this, uri);
			 fileurl=path;
			 Thread upload_File = new UploadFile();
			 upload_File.start();
		}

		String type_name, types_name, company_name = "";
		// Picker screens are told apart by resultCode, not requestCode, so each must finish with
		// the code matching its case here. The file chooser returns RESULT_OK (-1) and a cancelled
		// picker returns RESULT_CANCELED (0), so neither enters the switch.
		switch (resultCode) {
		case 1:// 产品区域
			String isChecked = data.getStringExtra("buxian");
			String name = data.getStringExtra("name");
			// When the buxian extra is "true", the single name is shown and provinceId_Arry is set
			// to null, so the save request carries no province ids.
			if (isChecked.equals("true")) {
				productAdd_text.setText(name);
				provinceId_Arry = null;
			} else {
				provinceName_Arry = data.getStringExtra("province_name_arry");
				System.out.println("-----addarray---------" + provinceName_Arry);
				provinceId_Arry=data.getStringExtra("province_id_arry");
				System.out.println("产品添加-----省份id的arry----"+provinceId_Arry);
				JSONArray jsonArrays = null;
				try {
					jsonArrays = new JSONArray(provinceName_Arry);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int arr_long = jsonArrays.length();
				// The extra is a JSON array of names, joined for display with a full-width comma
				// and none after the last: ["A","B","C"] becomes A，B，C.
				String add_name = "";
				for (int i = 0; i < arr_long; i++) {
					try {
						add_name += jsonArrays.getString(i);
						if (i >= 0 && i != (arr_long - 1)) {
							add_name += "，";
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				productAdd_text.setText(add_name);
			}
			break;
		case 2:// 产品细别
			// The name array is for display only; the matching server ids arrive separately, and
			// those are what the save request sends as ins_xibie.
			productName_Array = data.getStringExtra("product_name_array");
			productXibie_Serverid_Array = data
					.getStringExtra("checkboxselect_server_id");

			JSONArray jsonArrays;
			jsonArrays = null;
			try {
				jsonArrays = new JSONArray(productName_Array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			int arr_long = jsonArrays.length();
			// Same join as the area list, but with 、 as the separator.
			String name_array = "";
			for (int i = 0; i < arr_long; i++) {
				try {
					name_array += jsonArrays.getString(i);
					if (i >= 0 && i != (arr_long - 1)) {
						name_array += "、";
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			product_text.setText(name_array);
			break;

		case 3:// 特色保障
			// Names fill the label; the ids in baozhangServer_id_Array are sent as tese_server on
			// save.
			baozhangName_Array = data.getStringExtra("baozhang_name_array");
			baozhangServer_id_Array = data.getStringExtra("tese_serverid_array");

			JSONArray jsonArrays2;
			jsonArrays2 = null;
			try {
				jsonArrays2 = new JSONArray(baozhangName_Array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			int arr_long2 = jsonArrays2.length();
			String name_array2 = "";
			for (int i = 0; i < arr_long2; i++) {
				try {
					name_array2 += jsonArrays2.getString(i);
					if (i >= 0 && i != (arr_long2 - 1)) {
						name_array2 += "、";
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			tese_bazhang_text.setText(name_array2);
			break;
		case 4:// 险种
			// servers_id is sent as ins_type and feeds the business-kind query; type_value feeds
			// the company query.
			servers_id = data.getStringExtra("type_serverId");
			type_value = data.getStringExtra("type_value");
			System.out.println("onActivityResult----------type_value-----------"+type_value);
			type_name = data.getStringExtra("type_name");
			type_text.setText(type_name);
			break;

		case 5:// 业务险种
			// types_serverId is the parent value for both the product query and the feature query.
			types_serverId = data.getStringExtra("types_serverId");
			types_name = data.getStringExtra("types_name");
			types_text.setText(types_name);
			break;

		case 6:// 承保公司
			company_name = data.getStringExtra("company_name");
			System.out.println("产品添加-------companyName--------" + company_name);
			company_text.setText(company_name);
			// C_ServerId, not the displayed name, is what the save request sends as company_name.
			C_ServerId=data.getStringExtra("C_ServerId");
			break;
		case 7:// 职业
			String profession_name = data.getStringExtra("profession_name");
			// P_ServerId is sent as server_work.
			P_ServerId = data.getStringExtra("P_ServerId");
			professional_text.setText(profession_name);
			break;
		case 8:
			// The chosen name is sent as server_age_start_dw, beside the number typed in
			// age_from_edit.
			from_name = data.getStringExtra("ageFrom_name");
			age_from_text.setText(from_name);
			break;
		case 9:
			// Sent as server_age_end_dw, beside the number typed in age_to_edit.
			to_name=data.getStringExtra("ageTo_name");
			age_to_text.setText(to_name);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.productadd_return:
			ProductAdd_Activity.this.finish();
			break;
		case R.id.type_text:

			// Each picker gets the SQL it should run as an extra, plus a request code; the
			// picker's result code selects the branch in onActivityResult.
			String type_sql = "select type_id,value,name,server_id from product_info where type_id=12";
			Intent intent4 = new Intent(ProductAdd_Activity.this, type.class);
			intent4.putExtra("type_sql", type_sql);
			startActivityForResult(intent4, 4);
			break;

		case R.id.types_text:// 业务险种领域
			// Depends on servers_id from the type picker; before a type is chosen the string holds
			// value=null.
			String types_sql = "select type_id,value,name,server_id from product_info where value="
					+ servers_id + " and type_id=13";
			Intent intent5 = new Intent(ProductAdd_Activity.this, types.class);
			intent5.putExtra("types_sql", types_sql);
			startActivityForResult(intent5, 5);
			break;
		case R.id.product_text:// 产品细别
			// Product rows with type_id 14 are children of the chosen business kind, linked
			// through value equal to its server id.
			Product_sql = "select type_id,value,name,server_id from product_info where value="
					+ types_serverId + " and type_id=14";
			System.out.println("点击事件-------------type_id和value和server_id----"
					+ types_id + "--" + values + "--" + servers_id);
			Intent intent = new Intent(ProductAdd_Activity.this,
					Product_xibie.class);
			intent.putExtra("Product_sql", Product_sql);
			startActivityForResult(intent, 2);
			break;
		case R.id.company_text:

			String company_sql = "select type_id,value,name,server_id from product_info where value="
					+ type_value + " and type_id=17";
			System.out.println("产品添加--------type_value------" + type_value);
			// The progress dialog appears only when a type has been chosen, and Dailog_Thread
			// dismisses it about 100 ms later through message 4. The company picker opens whether
			// or not type_value is set.
			if (type_value != null) {
				progressDialog = ProgressDialog.show(ProductAdd_Activity.this,
						"Loading......", "正在加载，请稍后", true, false);
				Dailog_Thread dailog_Thread = new Dailog_Thread();
				dailog_Thread.start();
			}
			Intent intent6 = new Intent(ProductAdd_Activity.this, company.class);
			intent6.putExtra("company_sql", company_sql);
			startActivityForResult(intent6, 6);
			break;
		case R.id.upload_file_text:
		    	// The clause name is required first because UploadFile sends it as dic_name.
		    	dic_name=tiaokuan_edit.getText().toString();
		    	if(dic_name.equals("")){
		    	 Toast.makeText(ProductAdd_Activity.this, "请输入条款名称！", Toast.LENGTH_SHORT).show();
				break;
		    	}else{
				showFileChooser();
			
				break;
		    	}
		case R.id.productAdd_text:
			// No query extra here; Base_AreaActivity answers with result code 1.
			Intent intent_province = new Intent(ProductAdd_Activity.this,
					Base_AreaActivity.class);
			startActivityForResult(intent_province, 1);
			break;
		case R.id.professional_text:
			String profession_sql = "select type_id,value,name,server_id from product_info where type_id=18";
			Intent intent7 = new Intent(ProductAdd_Activity.this,
					profession.class);
			intent7.putExtra("profession_sql", profession_sql);
			startActivityForResult(intent7, 7);
			break;
		case R.id.age_from_text:
			String ageFrom_sql="select type_id,value,name,server_id from product_info where type_id=55";
			Intent intent8 = new Intent(ProductAdd_Activity.this,
					agefrom.class);
			intent8.putExtra("ageFrom_sql", ageFrom_sql);
			startActivityForResult(intent8, 8);
			break;
		case R.id.age_to_text:
			String ageTo_sql="select type_id,value,name,server_id from product_info where type_id=56";
			Intent intent9 = new Intent(ProductAdd_Activity.this,
					ageto.class);
			intent9.putExtra("ageTo_sql", ageTo_sql);
			startActivityForResult(intent9, 9);
			break;
		case R.id.tese_bazhang_text:

			// Feature rows with type_id 15 hang off the chosen business kind in the same way as
			// the product rows.
			Baozhang_sql = "select type_id,value,name,server_id from product_info where value="
					+ types_serverId + " and type_id=15";
			System.out.println("product_add----baozheng_sql----" + Baozhang_sql);
			Intent intent2 = new Intent(ProductAdd_Activity.this,
					Tese_baozhang.class);

			intent2.putExtra("Baozhang_sql", Baozhang_sql);
			startActivityForResult(intent2, 3);

			break;
		case R.id.productSave_btn:
			// Every input is read into a field at click time, so the save thread sends these
			// snapshots rather than the live views.
			product_plan = product_plan_edit.getText().toString();
			System.out.println("保障计划----------" + product_plan);
			product_xibie = product_text.getText().toString();
			tiaokuan_name = tiaokuan_edit.getText().toString();
			base_area=productAdd_text.getText().toString();
			age_from=age_from_edit.getText().toString();
			age_to=age_to_edit.getText().toString();
			money_from=money_from_edit.getText().toString();
			money_to=money_to_edit.getText().toString();
			// Amounts are parsed only when both are filled. Otherwise m1 and m2 keep their earlier
			// values, both 0 at first, and 0 >= 0 already fails the range check.
			if(money_from.equals("")||money_to.equals("")){
				
			}else{
				m1=Integer.parseInt(money_from);
				m2=Integer.parseInt(money_to);
			}
			
			product_describe=product_describe_edit.getText().toString();
			// A 59-character description passes the check below and a 60-character one fails.
			int describe_length=product_describe.length();
			baofei_from=yuji_from_edit.getText().toString();
			baofei_to=yuji_to_edit.getText().toString();
			if(baofei_from.equals("")||baofei_to.equals("")){
				
			}else{
				b1=Integer.parseInt(baofei_from);
				b2=Integer.parseInt(baofei_to);
			}
			
			// Each rule is checked again below so that every failing rule shows its own toast. For
			// example, 500 to 500 gives m1 >= m2 and the range message, while 100 to 500 passes.
			if(product_plan.equals("")||product_xibie.equals("")||tiaokuan_name.equals("")||base_area.equals("")||age_from.equals("")||age_to.equals("")||m1>=m2||product_describe.equals("")||describe_length>=60||b1>=b2){
				if(product_plan.equals("")){
                   Toast.makeText(ProductAdd_Activity.this, "保障计划不能为空", Toast.LENGTH_SHORT).show(); 
				}
				if(product_xibie.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "产品系别不能为空", Toast.LENGTH_SHORT).show();
				}
				if(tiaokuan_name.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "条款名称不能为空", Toast.LENGTH_SHORT).show();
				}
				if(base_area.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "适用区域不能为空", Toast.LENGTH_SHORT).show();
				}
				if(age_from.equals("")||age_to.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "承保年龄不能为空", Toast.LENGTH_SHORT).show();
				}
				// The blank message takes priority over the range message, so a blank field never
				// shows both.
				if(money_from.equals("")||money_to.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "保障额度不能为空", Toast.LENGTH_SHORT).show();
				}else if(m1>=m2){
				   Toast.makeText(ProductAdd_Activity.this, "保障额度区间不正确", Toast.LENGTH_SHORT).show();
				}
				if(product_describe.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "产品描述不能为空", Toast.LENGTH_SHORT).show();
				}else if(describe_length>=60){
				   Toast.makeText(ProductAdd_Activity.this, "产品描述字数不能超过60字", Toast.LENGTH_SHORT).show();
				}
				if(baofei_from.equals("")||baofei_to.equals("")){
				   Toast.makeText(ProductAdd_Activity.this, "预计保费不能为空", Toast.LENGTH_SHORT).show();
				}else if(b1>=b2){
				   Toast.makeText(ProductAdd_Activity.this, "预计保费区间不正确", Toast.LENGTH_SHORT).show();
				}
				
				
			}else{
				// Only the first press starts a save; later presses do nothing until a failed
				// reply resets isonclick.
				if(isonclick){
					SaveData_Thread saveData_Thread = new SaveData_Thread();
					saveData_Thread.start();
					isonclick = false;
				}
			}
			
			
			

			break;
		}
	}
	 /**
	  * Request code that onActivityResult checks to recognise the file chooser's reply.
	  */
	 private static final int FILE_SELECT_CODE = 10112; 
	private void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "application/msword", "application/pdf" });
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		 
	    try {    
	        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);    
	    } catch (ActivityNotFoundException ex) {    
	        // When no app can handle the chooser, a toast is shown and no upload starts.
	        Toast.makeText(ProductAdd_Activity.this, "Please install a File Manager.",    
	                Toast.LENGTH_SHORT).show();    
	    } 		
	}	
	
	
	public List<ProductInfo> QueryData(String sql) {
		// Runs the query on the local table and copies each row into a ProductInfo by column name,
		// so the SQL must select type_id, value, name and server_id. The cursor is closed before
		// returning, and no rows give an empty list.
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("注册QueryData--------------cursor----" + cursor);
		while (cursor.moveToNext()) {
			ProductInfo pinfo = new ProductInfo();
			String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
			String value = cursor.getString(cursor.getColumnIndex("value"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String server_id = cursor
					.getString(cursor.getColumnIndex("server_id"));
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);
		}
		cursor.close();
		return list;
	}

	/**
	 * Spinner adapter that shows each entry's name using the spinner_item layout; the item id is
	 * the position.
	 */
	public class MyBaseAdapter extends BaseAdapter {
		private Context context;
		private List<ProductInfo> list;

		public MyBaseAdapter(Context context, List<ProductInfo> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			// A new view is inflated on every call and convertview is not reused, hence the
			// ViewHolder lint suppression.
			convertview = View.inflate(context, R.layout.spinner_item, null);
			if (convertview != null) {


				TextView textView = (TextView) convertview
						.findViewById(R.id.name_text);
				textView.setText(list.get(position).getName());
				System.out.println("产品添加----------选择的城市------------"
						+ list.get(position).getName());
			}
			return convertview;
		}

	}

	/**
	 * Same as MyBaseAdapter, but inflates a fresh view through LayoutInflater each time.
	 */
	public class MyBaseAdapter2 extends BaseAdapter {
		private Context context;
		private List<ProductInfo> list;

		public MyBaseAdapter2(Context context, List<ProductInfo> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
			if (view != null) {
				TextView textView = (TextView) view
						.findViewById(R.id.name_text);
				textView.setText(list.get(position).getName());
				System.out.println("产品添加----------选择的城市------------"
						+ list.get(position).getName());
			}
			return view;
		}

	}

	/**
	 * Reacts to spinner selections on type_text and types_text. Positions index straight into
	 * type_list and types_list, so each spinner's adapter must list the same entries in the same
	 * order.
	 */
	class Type_Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			if (parent.getId() == R.id.type_text) {
				TypeId=type_list.get(position).getType_id();
				Value=type_list.get(position).getValue();
				String Name=type_list.get(position).getName();
				String Server_id=type_list.get(position).getServer_id();
				System.out.println("Value------------"+Value);
				System.out.println("TypeId------------"+TypeId);
				System.out.println("Name------------"+Name);
				System.out.println("Server_id------------"+Server_id);
				ServerId=type_list.get(position).getServer_id();
				// Picking a type reloads both dependent lists from the local table: companies with
				// type_id 17 under Value, and every row whose value is the type's server id.
				String company_sql= "select type_id,value,name,server_id from product_info where type_id=17 and value="+Value;
				company_list=QueryData(company_sql);
				String types_sql = "select type_id,value,name,server_id from product_info where value="+ServerId;
				types_list = QueryData(types_sql);
				
			}
			if (parent.getId() == R.id.types_text) {
				// types_list is loaded only by the type branch above, so a type must be selected
				// first.
				types_id=types_list.get(position).getType_id();
				values=types_list.get(position).getValue();
				servers_id=types_list.get(position).getServer_id();
				System.out.println("产品种类-------------type_id和value和server_id----"+types_id+"--"+values+"--"+servers_id);
				
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

	}
	
	class Company_Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Maps a company spinner position to its server id in company_list.
			C_ServerId=company_list.get(position).getServer_id();
			System.out.println("公司名称---------server_id-------"+C_ServerId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

	}
	
	
	
	// 处理网络线程返回的数据
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Created with the activity on the main thread, so handleMessage runs there and may
			// touch views. Messages 1 to 3 carry the reply string in obj; message 4 carries
			// nothing.
			switch (msg.what) {
			case 1:
				String json = msg.obj.toString();
				JSONObject server_data;
				try {
					server_data = new JSONObject(json);
					JSONArray data_list = new JSONArray(
							server_data.getString("data"));
					int data_long = data_list.length();
					// The table is emptied first so every download fully replaces it. Rows keep
					// the server's id as server_id, and a child row's value holds its parent's
					// server_id, which is how the picker queries link one level to the next.
					String sql = "delete from product_info";// 删除原来的数据,重新添加
					DBHelper helper = new DBHelper(ProductAdd_Activity.this);
					helper.query_sql(sql);
					// Example: entry {"id":"7","type_id":"12",...} becomes a row with server_id 7
					// and type_id 12, and the kind rows under it carry value 7.
					for (int i = 0; i < data_long; i++) {
						JSONObject temp_obj = new JSONObject(data_list.get(i)
								.toString());
						// These activity fields serve only as temporaries for the current entry.
						id = temp_obj.get("id").toString();
						typeid = temp_obj.get("type_id").toString();
						name = temp_obj.get("name").toString();
						value = temp_obj.get("value").toString();
						// 单引号转义,防止拼接的SQL被破坏
						String sql1 = "insert into product_info (server_id,type_id,name,value) values('"
								+ id.replace("'", "''")
								+ "','"
								+ typeid.replace("'", "''")
								+ "','"
								+ name.replace("'", "''")
								+ "','"
								+ value.replace("'", "''")
								+ "')";

						helper.query_sql(sql1);
					}

					String professional_sql = "select type_id,value,name,server_id from product_info where type_id=18";
					// professional_list is refreshed from the newly inserted rows.
					professional_list = QueryData(professional_sql);
					// Reads the whole table back only to log each row.
					String sql_select = "select * from product_info";
					Cursor rs = helper.ExSql(sql_select);
					int is = 0;
					while (rs.moveToNext()) {
						is++;
						System.out.println("tzlweb===========" + is);
						System.out.println("server_id---"
								+ rs.getInt(rs.getColumnIndex("server_id")));
						System.out.println("type_id---"
								+ rs.getInt(rs.getColumnIndex("type_id")));
						System.out
								.println("name---"
										+ rs.getString(rs
												.getColumnIndex("name")));
						System.out
								.println("value---"
										+ rs.getString(rs
												.getColumnIndex("value")));
					}
					// The helper created for this message is closed here; the activity's own
					// dbHelper stays open.
					helper.closeDB();

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
				
			case 2:// 上传返回的json数据			
				String jsonStr=msg.obj.toString();
				System.out.println("handler----jsonStr----"+jsonStr);			
					// Upload reply: status "1" marks the label as uploaded and keeps the file URL
					// from data, which SaveData_Thread later sends as tiaokuan_remark.
					regist1 = readJsonToMap(jsonStr);					
					info = regist1.getInfo();					
					datas = regist1.getData();					
					status = regist1.getStatus();					
					if (status.equals("1")) {
						Toast.makeText(ProductAdd_Activity.this, info, Toast.LENGTH_SHORT)
								.show();
						upload_file_text.setText("已上传");
						FileInfo fileinfo = readData(datas);
						FileUrl=fileinfo.getFileurl();
						
					System.out.println("文件的url------"+FileUrl);
					} else {
						Toast.makeText(ProductAdd_Activity.this, info, Toast.LENGTH_SHORT)
								.show();
					}
				
					System.out.println("handler-----status----" + status);
				System.out.println("handler-----info----" + info);
			   System.out.println("handler-----datas----" + datas);
				break;
			case 3:// 保存数据的json数据
				String JsonStr = msg.obj.toString();
				System.out.println("handler---保存数据的json-----" + JsonStr);
					// Save reply: status "1" closes the screen, while any other status, including
					// the -1 fallback from readJsonToMap, re-enables the save button.
					regist2 = readJsonToMap(JsonStr);
					info = regist2.getInfo();
					datas = regist2.getData();
					status = regist2.getStatus();
					if (status.equals("1")) {
						Toast.makeText(ProductAdd_Activity.this, info,
								Toast.LENGTH_SHORT).show();
						ProductAdd_Activity.this.finish();						
					} else {
						Toast.makeText(ProductAdd_Activity.this, info,
								Toast.LENGTH_SHORT).show();					
						isonclick = true;
					}
				
				break;
				
			case 4:
				// Dismisses the dialog shown by the company click.
				progressDialog.dismiss();// 进度条dismiss
				break;
			}

		}
	};
	LinearLayout productadd_return;
	TextView tese_bazhang_text;
	Regist regist1;
	Regist regist2;
	String id, typeid, name, value;
	 
	// 线程上传文件
	class UploadFile extends Thread {
		@Override
		public void run() {
			super.run();
			// Builds the multipart form on a worker thread: the auth code, type 2, dic_type_id 16,
			// and the clause name typed before choosing the file.
			Map<String, String> params = new HashMap<String, String>();

			String machine_code = Settings.Secure.getString(
					ProductAdd_Activity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			// The auth code is the device's ANDROID_ID written by WriteJSON and encoded by
			// Authcode.Encode; every + is then replaced with _ before it is sent.
			String auth_code = Authcode.Encode(
					w.WriteJson(machine_code),
					"YOUR_AUTHCODE_KEY");
			String auth_code_jiami = auth_code.replace("+", "_");
			params.put("auth_code", auth_code_jiami);
			params.put("type", "2");
			params.put("dic_type_id", "16");
			params.put("dic_name", dic_name);

			Map<String, File> files = new HashMap<String, File>();
			// fileurl is the path UploadUtil.getPath produced in onActivityResult.
			String uploadFile = fileurl;
			System.out.println("产品添加页面--------fileurl----" + fileurl);
			File file = new File(fileurl);
			System.out.println(file);
			files.put("File", file);
			System.out.println(uploadFile);
			String actionUrl = Url.server_url + "index.php?g=api&m=user&a=uploadfile";// 上传文件的接口
			try {
				UploadUtil uploadUtil = new UploadUtil();
				uploadUtil.setInput_name("file");
				// The reply goes to the handler as message 2; on IOException nothing is posted and
				// the label keeps its text.
				String json = uploadUtil.post(actionUrl, params, files);
				System.out.println("产品添加页面的----json----" + json);
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what = 2;
				handler.sendMessage(msg);
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	//多线程保存数据
	class SaveData_Thread extends Thread {
		public void run() {
			// Sends the snapshot taken by the save click. Fields never picked, such as C_ServerId,
			// or FileUrl before an upload, are passed as null values.
			HttpRequest httpRequest = new HttpRequest();
			String machine_code = Settings.Secure.getString(
					ProductAdd_Activity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String auth_code = Authcode.Encode(
					w.WriteJson(machine_code),
					"YOUR_AUTHCODE_KEY");
			// Same auth code construction as in UploadFile.
			String auth_code_jiami = auth_code.replace("+", "_");

			String uri = Url.server_url + "index.php?g=api&m=user&a=product_save";
			// 保存产品数据的接口
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("name", product_plan));
			parameters.add(new BasicNameValuePair("ins_type", servers_id));
			parameters.add(new BasicNameValuePair("ins_class", types_serverId));
			parameters.add(new BasicNameValuePair("ins_xibie",
					productXibie_Serverid_Array));
			System.out.println("----------------产品添加页面的-------------xibie------------"+productXibie_Serverid_Array);
			parameters.add(new BasicNameValuePair("company_name",
					C_ServerId));
			parameters.add(new BasicNameValuePair("tiaokuan_name",
					tiaokuan_name));
			parameters.add(new BasicNameValuePair("tiaokuan_remark",
					FileUrl));
			// Null when the area was picked with buxian set to "true".
			parameters.add(new BasicNameValuePair("server_area", provinceId_Arry));
			System.out.println("产品添加页面----------serverId-----------"+provinceId_Arry);
			parameters.add(new BasicNameValuePair("server_work",
					P_ServerId));
			parameters.add(new BasicNameValuePair("server_age_start",age_from));
			System.out.println("产品添加--------age_from-------"+age_from);
			parameters.add(new BasicNameValuePair("server_age_start_dw",from_name));
			parameters.add(new BasicNameValuePair("server_age_end",age_to));
			parameters.add(new BasicNameValuePair("server_age_end_dw",to_name));
			// Amounts and premiums are sent as the typed text, not as the parsed ints.
			parameters.add(new BasicNameValuePair("server_price_start", money_from));
			parameters.add(new BasicNameValuePair("server_price_end",money_to));
			parameters.add(new BasicNameValuePair("tese_server", baozhangServer_id_Array));
			parameters.add(new BasicNameValuePair("product_remark", product_describe));
			parameters.add(new BasicNameValuePair("premiums_start", baofei_from));
			parameters.add(new BasicNameValuePair("premiums_end", baofei_to));
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("产品添加-----保存产品数据----JSONStr---" + JSON);
			// A null reply posts nothing, so isonclick stays false.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.what = 3;
				msg.obj = JSON;
				handler.sendMessage(msg);
			}
		}
	}

	//多线程获取网络数据
	class type_Thread extends Thread {
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			// Asks for the same type ids that the picker queries filter on, in one request with no
			// body parameters.
			String uri = Url.server_url
					+ "index.php?g=api&m=user&a=get_dic&type_id=12,13,14,15,17,18,55,56";
			// 获取字典数据的接口
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("产品添加-----线程------json---" + JSON);
			// A null reply posts nothing, so the local table keeps whatever it held before.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	// 延时关闭进度框
	class Dailog_Thread extends Thread {
		public void run() {
			try {
				// Leaves the dialog on screen for 100 ms before message 4 dismisses it on the main
				// thread.
				sleep(100);
				handler.sendEmptyMessage(4);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	class age_from_Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Position indexes ages, so position 1 gives 月. Case 8 in onActivityResult also writes
			// from_name, and whichever runs later wins.
			from_name=ages[position];
			System.out.println("from_name---position---"+position);
			System.out.println("from_name-----------"+from_name);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

	}
	class age_to_Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Same mapping for to_name; case 9 in onActivityResult also writes it.
			to_name=ages[position];
			System.out.println("to_name---position---"+position);
			System.out.println("to_name-----------"+to_name);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}

	}


}
