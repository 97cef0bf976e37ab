/*
 * Collects the vehicle owner's basic details as the first step of a form and passes them on to
 * YanBao2Activity1. On create it starts a background request for dictionary data. The handler,
 * running on the main thread, replaces the local product_info table with the reply and then builds
 * the per-type SQL queries that the picker screens and the next step use. When started with an
 * order's JSON the form is prefilled, and when started with a yanbao_id a second request fetches
 * that item's details. The Next button validates the inputs and forwards them together with those
 * queries.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//第一部分车主基本信息
public class YanBao1Activity extends Activity implements View.OnClickListener{
		
		LinearLayout yanbao1,yanbao2,yanbao3,yanbao4,yanbao5,yanbao6;
		LinearLayout insurance_return,yanbao_return;
		Button insurance1_back,insurance1_next;
		EditText yanbao_name,yanbao_zNumber,yanbao_tele,yanbao_address,yanbao_code,yanbao_userName,yanabo_email;
		TextView customer_xingzhi,yanbao_zType;
		Intent intent;
		Boolean isChecked=false;
		String yanbao_data,brand_data,yanbao_id,type,id;
		
		/**
		 * Device ANDROID_ID, read in onCreate; it is the only input to the auth_code sent with the
		 * order-detail request.
		 */
		String machine_code;
		String server_id,type_id,name,value;
    	String type_sql;//证件类型
    	/**
    	 * Each of these query strings stays null until the dictionary reply has been handled; the
    	 * pickers and the next step receive whatever the field holds at click time.
    	 */
    	String baoyang_customer_sql,yanbao_customer_sql,//客户性质
    			yanabo_type_sql,product_class_sql,
    			sale_way_sql,yanbao_product_type_sql,baoxiu_qudao_sql,zhibao_year_sql,zhibao_lic_sql;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 machine_code=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			
			setContentView(R.layout.yanbao1);
			// The request starts before initView, and its reply is handled on the main thread's
			// looper, so the query fields can only be set after onCreate returns, never inside it.
			type_Thread t=new type_Thread();
			t.start();
			initView();
		}

		public void initView() {
			intent=getIntent();
			brand_data=intent.getStringExtra("brand_data");
			
			insurance_return=(LinearLayout) findViewById(R.id.insurance_return);
			insurance_return.setOnClickListener(this);
			
			insurance1_back=(Button) findViewById(R.id.insurance1_back);
			insurance1_back.setOnClickListener(this);
			insurance1_next=(Button) findViewById(R.id.insurance1_next);
			insurance1_next.setOnClickListener(this);
			
			yanbao_name=(EditText) findViewById(R.id.yanbao_name);
			yanbao_zNumber=(EditText) findViewById(R.id.yanbao_zNumber);
			yanbao_tele=(EditText) findViewById(R.id.yanbao_tele);
			yanbao_address=(EditText) findViewById(R.id.yanbao_address);
			yanbao_code=(EditText) findViewById(R.id.yanbao_code);
			yanbao_userName=(EditText) findViewById(R.id.yanbao_userName);
			
			//证件类型
			yanbao_zType=(TextView) findViewById(R.id.yanbao_zType);
			// These defaults stay in place until a picker result or the order data replaces them.
			yanbao_zType.setText("身份证");
			yanbao_zType.setOnClickListener(this);
			//客户性质
			customer_xingzhi=(TextView) findViewById(R.id.customer_xingzhi);
			customer_xingzhi.setText("个人");
			customer_xingzhi.setOnClickListener(this);
			//email
			yanabo_email=(EditText) findViewById(R.id.yanbao_email);
			
			
			//订单列表传过来的数据
			yanbao_data=intent.getStringExtra("yanbao_data");
			System.out.println("延保1------------订单列表传过来的data-----------------"+yanbao_data);
			id=intent.getStringExtra("id");//订单列表传过来的id
			type=intent.getStringExtra("type");
			System.out.println("ynbao1---------id-------"+id+"-----type----------"+type);
			// An order passed in from the list prefills the form; without one, the defaults set
			// above remain.
			if(yanbao_data!=null){
				initData();
			}
			//从延保主界面跳转过来的	
			yanbao_id=intent.getStringExtra("yanbao_id");
			System.out.println("从延保1穿过来的------------yanbao_id----------------"+yanbao_id);
			if(yanbao_id!=null){
				SearchYanbao_info_Thread s=new SearchYanbao_info_Thread();
				s.start();//获取当前选中的在保产品的详细信息
			}

		}
		

		/**
		 * Created on the main thread, so handleMessage runs there too; what 1 carries the
		 * dictionary reply as a JSON string.
		 */
		Handler handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					String jsonStr = msg.obj.toString();
					System.out.println("在线销售-----handler------jsonStr---"+jsonStr);
					Regist regist =  null;
					
					// The dictionary rows are taken from the data field of the parsed response, as
					// a JSON array string.
					regist = ReadJson.readJsonToMap(jsonStr);
					String datas = regist.getData();
					String sql = "delete from product_info";
			        DBHelper helper = new DBHelper(YanBao1Activity.this);
					try {
						// The delete runs only after data parses as an array, so a malformed reply
						// leaves the existing table intact; if a row lacks a key, getString throws
						// and the loop stops, keeping the rows inserted so far.
						JSONArray jArray = new JSONArray(datas);
						//清空旧的字典数据，只在新数据可读时
						helper.query_sql(sql);
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jArray1 = jArray.getJSONObject(i);
							server_id=jArray1.getString("id").toString();
							type_id=jArray1.getString("type_id").toString();
							name=jArray1.getString("name").toString();
							value=jArray1.getString("value").toString();
							
							// sqlEscapeString wraps each value in single quotes and doubles any
							// embedded quote, so a name a'b is stored as 'a''b'.
							sql = "insert into product_info (server_id,type_id,name,value) values("
									+ DatabaseUtils.sqlEscapeString(server_id) + "," + DatabaseUtils.sqlEscapeString(type_id) + ","
									+ DatabaseUtils.sqlEscapeString(name) + "," + DatabaseUtils.sqlEscapeString(value)
									+ ")";
							helper.query_sql(sql);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
		
					//证件类型
					type_sql="select type_id,value,name,server_id from product_info where type_id=20";
					System.out.println("在线销售-----handler------type_sql---"+type_sql);
					baoyang_customer_sql="select type_id,value,name,server_id from product_info where type_id=21";//保养
					
					yanbao_customer_sql = "select type_id,value,name,server_id from product_info where type_id=51";//客户性质
					yanabo_type_sql = "select type_id,value,name,server_id from product_info where type_id=52";//保险车辆类型
					
					product_class_sql = "select type_id,value,name,server_id from product_info where type_id=53";//产品类别
					sale_way_sql="select type_id,value,name,server_id from product_info where type_id=54";//销售渠道
					yanbao_product_type_sql="select type_id,value,name,server_id from product_info where type_id=58";//延保产品类型
					baoxiu_qudao_sql="select type_id,value,name,server_id from product_info where type_id=59";//保修渠道
					zhibao_year_sql="select type_id,value,name,server_id from product_info where type_id=61";//执照年审
					zhibao_lic_sql="select type_id,value,name,server_id from product_info where type_id=62";//执照类型
					break;
				case 2:
					break;
				}
			}	
		};
		
		/**
		 * Fetches the dictionary by POST with an empty parameter list and posts the raw JSON to
		 * handler as what 1.
		 */
		class type_Thread extends Thread{
			@Override
			public void run() {
				// 把访问路径放入参数,生成链接对象,使用post方式发起请求
				HttpRequest httpRequest = new HttpRequest();
				// One call requests many dictionary groups; only some of them are turned into
				// queries in the handler.
				String uri = Url.server_url+"index.php?g=api&m=user&a=get_dic&type_id=20,21,31,32,33,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,58,59,61,62";
				ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
				// 得到服务器返回的json字符串
				String JSON = httpRequest.httpPostRequest(uri,parameters);
				System.out.println("在线销售-----线程------JSON---"+JSON);
				// A null reply is dropped, so product_info and the query fields keep their
				// previous values.
				if(JSON!=null){
					Message msg = handler.obtainMessage();
					msg.obj=JSON;
					msg.what=1;
					handler.sendMessage(msg);
				}
			}
		}
		//访问网络，获取当前选中的在保产品的详细信息
		class SearchYanbao_info_Thread extends Thread{
			@Override
			public void run() {
				// 把访问路径放入参数,生成链接对象,使用post方式发起请求
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=sales&a=get_order_state";
				WriteJSON w=new WriteJSON();
				// 加密机器码,用作认证参数
				String auth_code_jiami=Authcode.Encode(w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+", "_");
				ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
				parameters.add(new BasicNameValuePair("id", yanbao_id));
				// 得到服务器返回的json字符串
				String JSON = httpRequest.httpPostRequest(uri,parameters);
				System.out.println("延保1---JSON----获取延保的详细信息-----"+JSON);
				if(JSON!=null){
					
					Message msg = handler.obtainMessage();
					msg.obj=JSON;
					msg.what=2;
					handler.sendMessage(msg);
				}
			}
		}
		/**
		 * 从延保订单列表跳转过来
		 */
		public void initData(){
			try {
				// Keys are read in order with getString, which throws on a missing key; the catch
				// then leaves that field and every later one unchanged.
				JSONObject obj=new JSONObject(yanbao_data);
				String name=obj.getString("name");
				yanbao_name.setText(name);//客户姓名
				String user_type=obj.getString("user_type");
				customer_xingzhi.setText(user_type);//客户性质
				String papers_type=obj.getString("papers_type");
				yanbao_zType.setText(papers_type);//证件类型
				String papers_num=obj.getString("papers_num");
				yanbao_zNumber.setText(papers_num);//证件号码
				String tel=obj.getString("tel");
				yanbao_tele.setText(tel);//电话号码
				
				String email=obj.getString("email");
				yanabo_email.setText(email);//email
				
				String address=obj.getString("address");
				yanbao_address.setText(address);//地址
				
				String zip_code=obj.getString("zip_code");
				yanbao_code.setText(zip_code);//邮编
				
				String car_user_name=obj.getString("car_user_name");
				yanbao_userName.setText(car_user_name);//车主名字
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.insurance_return:
				finish();
				break;
			case R.id.insurance1_back:
				finish();
				break;
			case R.id.customer_xingzhi://客户性质
				intent=new Intent(YanBao1Activity.this,com.util.Customer.class);//客户性质
				intent.putExtra("yanbao_customer_sql", yanbao_customer_sql);
				startActivityForResult(intent, 2);
				break;
			case R.id.yanbao_zType://证件类型
				intent=new Intent(YanBao1Activity.this, Zhengjian_Type.class);
				// While type_sql is still null, Zhengjian_Type shows no list.
				intent.putExtra("type_sql", type_sql);
				startActivityForResult(intent, 1);
				break;
			case R.id.insurance1_next:
				String customerName=yanbao_name.getText().toString();//客户姓名
				String zjType=yanbao_zType.getText().toString();//证件类型
				String zjNumber=yanbao_zNumber.getText().toString();//证件号码
				String telephone=yanbao_tele.getText().toString();//电话
				
				// An eleven-digit mobile number is required: prefix 13, 14, 17 or 18 with any
				// third digit, or 15 with any third digit except 4, followed by eight digits. For
				// example, 13812345678 matches and 15412345678 does not.
				Pattern p1 = Pattern
						.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");// 验证手机号
				Matcher m1 = p1.matcher(telephone);
				
				String y_address=yanbao_address.getText().toString();//通讯地址
				
				String yzcode=yanbao_code.getText().toString();//邮政编码
				
				String chezhuName=yanbao_userName.getText().toString();//车主名称
				String customer_x=customer_xingzhi.getText().toString();//客户性质
				String E_mail=yanabo_email.getText().toString();//email
				
				// Surrounding whitespace is allowed, and the domain must end in a dot followed by
				// letters; for example, a.b@x-y.com matches while a@b does not.
				Pattern p2 = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
				Matcher m2 = p2.matcher(E_mail);
				// An empty telephone or email fails its pattern, so both are caught by the matcher
				// tests. The zip code is not checked and may be empty. Each failing field shows
				// its own toast, so several may appear at once.
				if(customerName.equals("")||customer_x.equals("")||zjType.equals("")||zjNumber.equals("")||!m1.matches()||!m2.matches()||y_address.equals("")||chezhuName.equals("")){
					if(customerName.equals("")){
						Toast.makeText(YanBao1Activity.this, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
					}
					if(zjType.equals("")){
						Toast.makeText(YanBao1Activity.this, "证件类型不能为空", Toast.LENGTH_SHORT).show();
					}
					if(zjNumber.equals("")){
						Toast.makeText(YanBao1Activity.this, "证件号码不能为空", Toast.LENGTH_SHORT).show();
					}
					if(telephone.equals("")){
						Toast.makeText(YanBao1Activity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
					}else{
						if(!m1.matches()){
							Toast.makeText(YanBao1Activity.this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
						}
					}
					
					if(y_address.equals("")){
						Toast.makeText(YanBao1Activity.this, "通讯地址不能为空", Toast.LENGTH_SHORT).show();
					}
					
					if(chezhuName.equals("")){
						Toast.makeText(YanBao1Activity.this, "车主名称不能为空", Toast.LENGTH_SHORT).show();
					}
					
					if(customer_x.equals("")){
						Toast.makeText(YanBao1Activity.this, "客户性质不能为空", Toast.LENGTH_SHORT).show();
					}
					
					if(E_mail.equals("")){
						Toast.makeText(YanBao1Activity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
					}else{
						if(!m2.matches()){
							Toast.makeText(YanBao1Activity.this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					// All fields, brand_data and the dictionary queries go forward; the order's
					// data, id and type are added only when the form was opened from an existing
					// order.
					intent = new Intent(this, YanBao2Activity1.class);
					intent.putExtra("customerName", customerName);
					intent.putExtra("zjType", zjType);
					intent.putExtra("zjNumber", zjNumber);
					intent.putExtra("telephone", telephone);
					intent.putExtra("address", y_address);
					intent.putExtra("yzcode", yzcode);
					intent.putExtra("chezhuName", chezhuName);
					intent.putExtra("customer_x", customer_x);
					intent.putExtra("E_mail", E_mail);
					intent.putExtra("brand_data", brand_data);

					intent.putExtra("yanabo_type_sql", yanabo_type_sql);//保险车辆类型
					intent.putExtra("product_class_sql", product_class_sql);//产品类别
					intent.putExtra("sale_way_sql", sale_way_sql);//销售渠道
					intent.putExtra("yanbao_product_type_sql", yanbao_product_type_sql);//延保产品类型
					intent.putExtra("baoxiu_qudao_sql", baoxiu_qudao_sql);//保修渠道
					intent.putExtra("baoyang_customer_sql", baoyang_customer_sql);
					intent.putExtra("zhibao_year_sql", zhibao_year_sql);
					intent.putExtra("zhibao_lic_sql", zhibao_lic_sql);
					if(yanbao_data!=null){
						intent.putExtra("yanbao_data", yanbao_data);
						intent.putExtra("id", id);
						intent.putExtra("type", type);
					}
					startActivity(intent);
				}
				break;
			
			default:
				break;
			}
			
		}

		/* 当startActivityForResult返回时调用 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			// Branches on resultCode. Zhengjian_Type returns 1 with type_name. A cancelled picker
			// returns RESULT_CANCELED, which matches no case, so data is never read.
			switch (resultCode) {
			
			case 1:
				String zhengjian_type = data.getStringExtra("type_name");
				yanbao_zType.setText(zhengjian_type);
				break;

			case 2:
				String yanabo_name = data.getStringExtra("yanabo_name");
				customer_xingzhi.setText(yanabo_name);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	/**
	 * Stores the nine form values under myPreference; commit writes them synchronously, and
	 * getdata reads the same keys back.
	 */
	public  void setData(String customerName,String zjType,String zjNumber,String telephone,String y_address,String yzcode,String chezhuName,String customer_x,String E_mail){
			SharedPreferences sp = getSharedPreferences("myPreference", 
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("customerName", customerName);
			editor.putString("zjType", zjType);
			editor.putString("zjNumber", zjNumber);
			editor.putString("telephone", telephone);
			editor.putString("y_address", y_address);
			editor.putString("yzcode", yzcode);
			editor.putString("chezhuName", chezhuName);
			editor.putString("customer_x", customer_x);
			editor.putString("E_mail", E_mail);
			editor.commit();
		}

	/**
	 * Restores the form from the keys setData writes; a missing key yields an empty string, which
	 * clears that field.
	 */
	public  void getdata(){
		SharedPreferences sp =getSharedPreferences("myPreference", MODE_PRIVATE);
		String customerName=sp.getString("customerName", "");
		String zjType=sp.getString("zjType", "");
		String zjNumber=sp.getString("zjNumber", "");
		String telephone=sp.getString("telephone", "");
		String y_address=sp.getString("y_address", "");
		String yzcode=sp.getString("yzcode", "");
		String chezhuName=sp.getString("chezhuName", "");
		String customer_x=sp.getString("customer_x", "");
		String E_mail=sp.getString("E_mail", "");
		yanbao_name.setText(customerName);
		yanbao_zType.setText(zjType);
		yanbao_zNumber.setText(zjNumber);
		yanbao_tele.setText(telephone);
		yanbao_address.setText(y_address);
		yanbao_code.setText(yzcode);
		yanbao_userName.setText(chezhuName);
		customer_xingzhi.setText(customer_x);
		yanabo_email.setText(E_mail);
	}
}
