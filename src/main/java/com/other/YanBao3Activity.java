/*
 * Implements one screen of an order form. It takes customer and vehicle fields from the launching
 * Intent, fills choice fields from SQL queries that also arrive as extras, and collects more
 * choices and three photos from child activities started for result. onActivityResult routes each
 * returned value into fields according to the child's result code; the photo flow chains
 * MoreImage_Activity (result 1) into PreView_Activity (result 2). The next button checks that the
 * required fields are filled, then uploadAll_Thread posts every field as form parameters off the
 * main thread and hands the reply to the main-thread handler. On status "1" the handler opens
 * Yanbao_order, and the isonclick flag blocks repeat uploads until a reply with another status
 * turns it back on.
 */
package com.other;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ProductInfo;
import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.Setting;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.evsano.Yanbao_order;
import com.util.FaPiao;
import com.util.Pingz;
import com.util.Url;
import com.util.Yanbao_type1;
import com.ws.iokcar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in package-private fields shared by onClick, onActivityResult, uploadAll_Thread
 * and the handler; onClick sets every value the thread reads before it starts the thread.
 */
public class YanBao3Activity extends Activity implements View.OnClickListener {

	LinearLayout yanbao1, yanbao2, yanbao3, yanbao4, yanbao5, yanbao6,
			insurance_return, yanbao_return;
	Button insurance1_back, insurance1_next;
	TextView yanbaoType_text, productClass_text;// 延保类型；产品种类；

	TextView salePeople_text, saleWay_Text;
	EditText beizhu_edit;

	LinearLayout card_Linear, lic_Linear, zheng_Linear;
	ImageView card_image, lic_image, zheng_image;
	TextView card_text, lic_text, zheng_text;
	/**
	 * imgurl and Code hold the most recent values returned with result code 1, which are forwarded
	 * to the preview; img_id1 to img_id3 take the "img_id" extras from result code 2 and are what
	 * the upload sends for the three photos.
	 */
	String imgurl, Code,img_id1,img_id2,img_id3;
	/**
	 * Local photo paths for the Card, Lic and Zheng slots; each stays null until a preview returns
	 * for that slot, and submitting needs all three to be non-null.
	 */
	String imgur1, imgur2, imgur3;
	/**
	 * Slot codes returned by the preview, passed back to PreView_Activity when the user taps a
	 * thumbnail to reopen it.
	 */
	String Code1, Code2, Code3;

	String applay;
	String p_type;
	String p_code;
	String carNumber;
	String y_type;
	/**
	 * Holds the launching Intent at first, then is overwritten by the MoreImage_Activity and
	 * PreView_Activity intents, so all getIntent extras are read once in initView before that
	 * happens.
	 */
	Intent intent;
	Boolean isChecked = false;

	TextView fapiao_text, pingz_text;
	String fapiao, pingzheng, beizhu;
	Intent data1;

	TextView qudao_text;
	
	/**
	 * taitouName and userCustomer come from the FaPiao result or the saved JSON; the two *_number
	 * fields hold "0" or "1" and stay null if neither source set them.
	 */
	String userCustomer,is_fapiao_number,is_pingz_number,taitouName;
	
	/**
	 * Query strings arrive as Intent extras and QueryData runs them exactly as given; a null
	 * string means that field gets no list.
	 */
	String sale_way_sql,yanabo_type_sql,product_class_sql,yanbao_product_type_sql,baoxiu_qudao_sql;
	/**
	 * Built at field initialisation with the activity as context; QueryData is its only user here.
	 */
	DBHelper dbHelper = new DBHelper(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao3);
		// initView calls findViewById, so it has to run after setContentView.
		initView();
	}

	/**
	 * Rows returned by QueryData for the product, sale-way and channel fields; only the first
	 * row's name is shown.
	 */
	List<ProductInfo> type_list;
	List<ProductInfo> sale_list;
	List<ProductInfo> qudao_list;
	public void initView() {
		intent = getIntent();
		// Any extra missing from the Intent reads as null, and the upload thread sends that null
		// value under its parameter name.
		customerName = intent.getStringExtra("customerName");
		zjType = intent.getStringExtra("zjType");
		zjNumber = intent.getStringExtra("zjNumber");
		
		Telephone = intent.getStringExtra("Telephone");
		Address = intent.getStringExtra("Address");
		yzcode = intent.getStringExtra("yzcode");
		chezhuName = intent.getStringExtra("chezhuName");
		customer_x = intent.getStringExtra("customer_x");
		E_mail = intent.getStringExtra("E_mail");
		
		brands = intent.getStringExtra("brands");
		types = intent.getStringExtra("types");
		car_types = intent.getStringExtra("car_types");
		driver = intent.getStringExtra("driver");
		bsx = intent.getStringExtra("bsx");
		getway = intent.getStringExtra("getway");
		pail = intent.getStringExtra("pail");
		vin = intent.getStringExtra("vin");
		fadongji = intent.getStringExtra("fadongji");
		carNumber = intent.getStringExtra("carNumber");
		
		buycardate = intent.getStringExtra("buycardate");
		car_price_qujian = intent.getStringExtra("car_price_qujian");//车价区间
		car_price_code = intent.getStringExtra("car_price_code");//车价区间代码
		
		new_car_price = intent.getStringExtra("new_car_price");//车辆新车价
		licheng = intent.getStringExtra("licheng");
		zhibao_year = intent.getStringExtra("zhibao_year");
		zhibao_lic = intent.getStringExtra("zhibao_lic");
		Using_xz = intent.getStringExtra("using_xz");
		
		yanabo_type_sql = intent.getStringExtra("yanabo_type_sql");
		product_class_sql = intent.getStringExtra("product_class_sql");
		sale_way_sql = intent.getStringExtra("sale_way_sql");
		yanbao_product_type_sql = intent.getStringExtra("yanbao_product_type_sql");
		baoxiu_qudao_sql = intent.getStringExtra("baoxiu_qudao_sql");

		insurance_return = (LinearLayout) findViewById(R.id.insurance_return);
		insurance_return.setOnClickListener(this);

		insurance1_back = (Button) findViewById(R.id.insurance1_back);
		insurance1_back.setOnClickListener(this);

		insurance1_next = (Button) findViewById(R.id.insurance1_next);
		insurance1_next.setOnClickListener(this);

		salePeople_text = (TextView) findViewById(R.id.salePeople_text);
		// The salesperson name comes from a freshly constructed Setting; submitting needs this
		// text to be non-empty.
		Setting setting = new Setting();
		String user_name = setting.getUser_name();
		System.out.println("延保3------------user_name---------" + user_name);
		salePeople_text.setText(user_name);

		beizhu_edit = (EditText) findViewById(R.id.beizhu_edit);

		yanbaoType_text = (TextView) findViewById(R.id.yanbaoType_text);
		yanbaoType_text.setOnClickListener(this);

		productClass_text = (TextView) findViewById(R.id.productClass_text);
		// 产品种类
		
		System.out.println("yanbao_product_type_sql--------------"+yanbao_product_type_sql);
		// When a query is given, its first row's name is shown, so the query must return at least
		// one row, since get(0) on an empty list throws IndexOutOfBoundsException; with no query a
		// fixed default label is used.
		if (yanbao_product_type_sql != null) {			
			type_list = QueryData(yanbao_product_type_sql);
			String p_data = type_list.get(0).getName();
			productClass_text.setText(p_data);
		}else{
			productClass_text.setText("1年3万公里");
		}

		
		// 销售方式
		saleWay_Text = (TextView) findViewById(R.id.saleWay_Text);
		// Unlike the product field, there is no fallback here: with no query the text stays as the
		// layout sets it, and empty text blocks submission.
		if (sale_way_sql != null) {
			sale_list = QueryData(sale_way_sql);
			String sale_data = sale_list.get(0).getName();
			saleWay_Text.setText(sale_data);
		}
		
		// 保修渠道
		qudao_text = (TextView) findViewById(R.id.qudao_text);
		if (baoxiu_qudao_sql != null) {
			qudao_list = QueryData(baoxiu_qudao_sql);
			String baoxiu_data = qudao_list.get(0).getName();
			qudao_text.setText(baoxiu_data);
		}
		
		card_image = (ImageView) findViewById(R.id.card_image);
		lic_image = (ImageView) findViewById(R.id.lic_image);
		zheng_image = (ImageView) findViewById(R.id.zheng_image);

		card_text = (TextView) findViewById(R.id.card_text);
		lic_text = (TextView) findViewById(R.id.lic_text);
		zheng_text = (TextView) findViewById(R.id.zheng_text);

		card_Linear = (LinearLayout) findViewById(R.id.card_Linear);
		card_Linear.setOnClickListener(this);

		lic_Linear = (LinearLayout) findViewById(R.id.lic_Linear);
		lic_Linear.setOnClickListener(this);

		zheng_Linear = (LinearLayout) findViewById(R.id.zheng_Linear);
		zheng_Linear.setOnClickListener(this);

		fapiao_text = (TextView) findViewById(R.id.fapiao_text);
		fapiao_text.setOnClickListener(this);

		pingz_text = (TextView) findViewById(R.id.pingz_text);
		pingz_text.setOnClickListener(this);

		
		//从保存的本地取数据
		yanbao_data = intent.getStringExtra("yanbao_data");		
		
		// A "yanbao_data" extra marks a reopened saved record; only then are id and type read, so
		// a new order keeps type "0".
		if (yanbao_data!= null) {
			id = intent.getStringExtra("id");
			type = intent.getStringExtra("type");
			System.out.println("ynbao3---------id-------" + id+ "-----type----------" + type);
			//如果从本地取数据就初始化数据
			initData();
		}

	}

	/**
	 * Restores the form from the saved JSON. getString throws on any missing key, and the single
	 * catch ends the method, so every field after the first missing key keeps its earlier value;
	 * for example, a missing "baoxiu_qudao" leaves the type text set but the channel, sale way,
	 * flags and remark unchanged.
	 */
	public void initData() {
		//如果保存的有数据，初始化
		try {
			JSONObject obj = new JSONObject(yanbao_data);
			String yanbao_type = obj.getString("yanbao_type");
			
			yanbaoType_text.setText(yanbao_type);
			
			String baoxiu_qudao = obj.getString("baoxiu_qudao");
			qudao_text.setText(baoxiu_qudao);

			String xiaoshou_type = obj.getString("xiaoshou_type");
			saleWay_Text.setText(xiaoshou_type);
			
			
			
			String is_fapiao = obj.getString("is_fapiao");
			System.out.println("延保3------------is_fapiao-----"+is_fapiao);
			// Only "0" and "1" are mapped to a label and flag; any other value leaves both
			// untouched, so the flag can stay null.
			if (is_fapiao.equals("0")) {
				fapiao_text.setText("否");
				is_fapiao_number ="0";
			}else if (is_fapiao.equals("1")) {
				fapiao_text.setText("是");
				is_fapiao_number ="1";
			}
			taitouName = obj.getString("fapiao_taitou");
			userCustomer = obj.getString("youji_address");
			
			String zhizhi_pingzhen = obj.getString("zhizhi_pingzhen");
			System.out.println("延保3------------pingzhen-----------"+zhizhi_pingzhen);
			if (zhizhi_pingzhen.equals("0")) {
				pingz_text.setText("不需要");
				is_pingz_number ="0";
			}else if (zhizhi_pingzhen.equals("1")) {
				pingz_text.setText("需要");
				is_pingz_number ="1";
			}
			
			String remark = obj.getString("remark");
			beizhu_edit.setText(remark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the query, builds one ProductInfo per row from the type_id, value, name and server_id
	 * columns read by name, and closes the cursor before returning; a query with no rows gives an
	 * empty list.
	 */
	public List<ProductInfo> QueryData(String sql) {
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("类型QueryData--------------cursor----"+cursor);
		while (cursor.moveToNext())
        {   
			ProductInfo pinfo= new ProductInfo();
        	String type_id =cursor.getString(cursor.getColumnIndex("type_id"));
        	String value = cursor.getString(cursor.getColumnIndex("value"));
        	String name = cursor.getString(cursor.getColumnIndex("name"));
        	String server_id =cursor.getString(cursor.getColumnIndex("server_id"));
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
	 * Opens a date picker preset to today; Calendar.MONTH is zero-based, which matches the month
	 * index DatePickerDialog expects.
	 */
	public void GetSaleDate() {
		Calendar calendar = Calendar.getInstance();
		int Year = calendar.get(Calendar.YEAR); // 获取年月日
		int MonthOfYear = calendar.get(Calendar.MONTH);
		int DayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			/**
			 * params：view：该事件关联的组件 params：myyear：当前选择的年 params：monthOfYear：当前选择的月
			 * params：dayOfMonth：当前选择的日
			 */
			public void onDateSet(DatePicker view, int myyear, int monthOfYear,
					int dayOfMonth) {

			}
		}, Year, MonthOfYear, DayOfMonth).show();
	}
	
	/**
	 * Snapshot of the channel, salesperson and sale-way texts taken in onClick for the upload
	 * thread to read.
	 */
	String qudao,s_people,s_way;

	/**
	 * Allows one upload at a time: it is cleared when a thread starts and set again only when the
	 * handler gets a reply whose status is not "1"; after success or a null response (message 10)
	 * it stays false, so later taps start nothing.
	 */
	boolean isonclick = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.insurance_return:
			finish();
			break;
		case R.id.insurance1_back:
			finish();
			break;
		case R.id.insurance1_next:
			// Captures every field's current text so the thread works from one consistent
			// snapshot, not from live views.
			y_type = yanbaoType_text.getText().toString();
			p_type = productClass_text.getText().toString();
			qudao = qudao_text.getText().toString();
			
			s_people = salePeople_text.getText().toString();
			s_way = saleWay_Text.getText().toString();

			fapiao = fapiao_text.getText().toString();
			pingzheng = pingz_text.getText().toString();
			
			beizhu = beizhu_edit.getText().toString();
			System.out.println("延保3--------------imgur1---------" + imgur1);
			// Requires all eight text fields to be non-empty and all three photo paths to be
			// non-null; any single gap sends control to the else branch.
			if (!y_type.equals("") && !p_type.equals("") && !qudao.equals("") && !s_people.equals("") && !s_way.equals("") && imgur1 != null && imgur2 != null && imgur3 != null && !fapiao.equals("") && !pingzheng.equals("")) {

				// The flag is cleared on the main thread right after start, so a second tap in the
				// same event loop cannot start a second thread.
				if (isonclick) {					
					uploadAll_Thread t = new uploadAll_Thread();
					t.start();
					isonclick = false;
				}

			} else {
				// The checks are separate ifs, not else-ifs, so every empty field shows its own
				// toast, and several can appear one after another.
				if (y_type.equals("")) {
					Toast.makeText(YanBao3Activity.this, "延保类型不能为空",
							Toast.LENGTH_SHORT).show();
				}if (p_type.equals("")) {
					Toast.makeText(YanBao3Activity.this, "产品种类不能为空",
							Toast.LENGTH_SHORT).show();
				}if (qudao.equals("")) {
					Toast.makeText(YanBao3Activity.this, "销售渠道不能为空",
							Toast.LENGTH_SHORT).show();
				}if (s_people.equals("")) {
					Toast.makeText(YanBao3Activity.this, "销售人员不能为空",
							Toast.LENGTH_SHORT).show();
				}if (s_way.equals("")) {
					Toast.makeText(YanBao3Activity.this, "销售方式不能为空",
							Toast.LENGTH_SHORT).show();
				}if (imgur1 == null) {
					Toast.makeText(YanBao3Activity.this, "请上传身份证照",
							Toast.LENGTH_SHORT).show();
				}if (imgur2 == null) {
					Toast.makeText(YanBao3Activity.this, "请上传行驶里程表",
							Toast.LENGTH_SHORT).show();
				}if (imgur3 == null) {
					Toast.makeText(YanBao3Activity.this, "请上传行驶证",
							Toast.LENGTH_SHORT).show();
				}if (fapiao.equals("")) {
					Toast.makeText(YanBao3Activity.this, "发票不能为空",
							Toast.LENGTH_SHORT).show();
				}if (pingzheng.equals("")) {
					Toast.makeText(YanBao3Activity.this, "纸质凭证不能为空",
							Toast.LENGTH_SHORT).show();
				}

			}

			break;

		case R.id.yanbaoType_text:

			// Request code 3; onActivityResult chooses its branch from the result code this child
			// returns, not from this request code.
			Intent typeIntent = new Intent(this, Yanbao_type1.class);
			typeIntent.putExtra("yanabo_type_sql",yanabo_type_sql);
			System.out.println("yanabo_type_sql----------"+yanabo_type_sql);
			startActivityForResult(typeIntent, 3);

			break;

		// Thumbnail click listeners are attached only in onActivityResult after a photo returns,
		// so these preview cases fire only for slots that already have a path.
		case R.id.card_image:
			
			Intent cardIntent = new Intent(this, PreView_Activity.class);
			cardIntent.putExtra("imgurl", imgur1);
			cardIntent.putExtra("Code", Code1);
			startActivityForResult(cardIntent, 2);

			break;
			
		case R.id.card_Linear:

			// The slot code ("Card", "Lic" or "Zheng") travels through the picker and the preview
			// and back, which is how the result handler knows which slot to fill.
			intent = new Intent(this, MoreImage_Activity.class);
			intent.putExtra("Code", "Card");
			startActivityForResult(intent, 1);

			break;
			

		case R.id.lic_image:
			
			Intent licIntent = new Intent(this, PreView_Activity.class);
			licIntent.putExtra("imgurl", imgur2);
			licIntent.putExtra("Code", Code2);
			startActivityForResult(licIntent, 2);

			break;
		case R.id.lic_Linear:

			intent = new Intent(this, MoreImage_Activity.class);
			intent.putExtra("Code", "Lic");

			startActivityForResult(intent, 1);

			break;

		case R.id.zheng_image:
			
			Intent zhengIntent = new Intent(this, PreView_Activity.class);
			zhengIntent.putExtra("imgurl", imgur3);
			zhengIntent.putExtra("Code", Code3);
			startActivityForResult(zhengIntent, 2);

			break;
		case R.id.zheng_Linear:

			intent = new Intent(this, MoreImage_Activity.class);
			intent.putExtra("Code", "Zheng");

			startActivityForResult(intent, 1);

			break;

		case R.id.fapiao_text:

			// FaPiao is expected to answer with result code 4, carrying the invoice title, the
			// mailing value and the "0"/"1" flag.
			Intent intents = new Intent(YanBao3Activity.this, FaPiao.class);
			startActivityForResult(intents, 4);

			break;

		case R.id.pingz_text:

			// Pingz is expected to answer with result code 5, carrying only the "0"/"1" flag.
			Intent intentss = new Intent(YanBao3Activity.this, Pingz.class);
			startActivityForResult(intentss, 5);

			break;
		}

	}

	String id;
	/**
	 * "0" for a new order; a reopened saved record takes its value from the Intent, and the upload
	 * adds the id parameter only when that value is "1".
	 */
	String type = "0";
	String Address, Telephone, yzcode, E_mail;// 地址，电话，邮政编码；邮箱；
	String brands, types, car_types, driver, bsx, getway, pail;// 品牌，型号，车型，驱动类型，变速箱，进气，排量
	String vin, fadongji;// vin码，发动机；
	String buycardate;// 购车时间
	String licheng, zhibao_year, zhibao_lic, Using_xz;// 里程，质保年，质保里程，使用性质
	String chezhuName, customer_x;// 车主姓名，客户性质
	String customerName, zjType, zjNumber;// 客户姓名，证件类型，证件号码
	String yanbao_data,new_car_price;
	
	String car_price_qujian,car_price_code;//车辆区间、车辆区间代码

	// get timestamp
	public static String getTime(String user_time) {
		// Parses a date in the "yyyy年MM月dd日" pattern in the default time zone and keeps the first
		// ten digits of the millisecond value, which gives whole seconds: 1500000000000 becomes
		// "1500000000". A date that cannot be parsed returns null.
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date d;
		try {
			d = sdf.parse(user_time);
			long l =d.getTime();
			re_time = String.valueOf(l).substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	// 提交所有数据到服务器(只是param版)
	class uploadAll_Thread extends Thread {

		/**
		 * Runs off the main thread because httpPostRequest blocks; it must not touch views, so
		 * results go back through the handler.
		 */
		public void run() {
			HttpRequest request = new HttpRequest();
			WriteJSON w = new WriteJSON();
			// The device's ANDROID_ID is passed through WriteJson, encoded with Authcode.Encode,
			// and every '+' in the result is replaced by '_' before it is sent as auth_code.
			String machine_code =Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
			String auth_code = w.WriteJson(machine_code);

			String auth_code_jiami = Authcode.Encode(auth_code, "YOUR_AUTH_KEY").replace("+", "_");
			
			// The endpoint is built from Url.server_url plus a fixed query string that selects the
			// save action.
			String uri = Url.server_url + "index.php?g=api&m=sales&a=save_yanbao";

			// Parameter names are the server's field names; several differ from the local variable
			// names, so keep the pairing when editing.
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// 加密后的认证码
			parameters.add(new BasicNameValuePair("auth_code",auth_code_jiami));
			parameters.add(new BasicNameValuePair("name",customerName));
			System.out.println("延保3---------customerName------"+customerName );
			parameters.add(new BasicNameValuePair("papers_type",zjType));
			System.out.println("延保3---------zjType------"+zjType );
			parameters.add(new BasicNameValuePair("papers_num",zjNumber));
			System.out.println("延保3---------zjNumber------"+zjNumber);
			
			parameters.add(new BasicNameValuePair("tel",Telephone));
			System.out.println("延保3---------Telephone------"+Telephone);
			parameters.add(new BasicNameValuePair("address",Address));
			System.out.println("延保3---------Address------"+Address);
			parameters.add(new BasicNameValuePair("zip_code",yzcode));
			System.out.println("延保3---------yzcode------"+yzcode);
			parameters.add(new BasicNameValuePair("email",E_mail));
			System.out.println("延保3---------E_mail------"+E_mail);
			
			parameters.add(new BasicNameValuePair("user_type",customer_x));
			System.out.println("延保3---------customer_x------"+customer_x);
			parameters.add(new BasicNameValuePair("car_user_name",chezhuName));
			System.out.println("延保3---------chezhuName------"+chezhuName);
			
			parameters.add(new BasicNameValuePair("car_code",vin));
			System.out.println("延保3---------vin------"+vin);
			parameters.add(new BasicNameValuePair("car_brand",brands));			
			System.out.println("延保3---------brands------"+brands);
			parameters.add(new BasicNameValuePair("factory_type",car_types));
			System.out.println("延保3---------car_types------"+car_types);
			parameters.add(new BasicNameValuePair("car_type",types));			
			System.out.println("延保3---------types------"+types);
			parameters.add(new BasicNameValuePair("plate_number",carNumber));
			System.out.println("延保3---------carNumber------"+carNumber);
			
			parameters.add(new BasicNameValuePair("engine_num",fadongji));
			System.out.println("延保3---------fadongji------"+fadongji);

			
			parameters.add(new BasicNameValuePair("driving_type",driver));
			System.out.println("延保3---------driver------"+driver);

			parameters.add(new BasicNameValuePair("gear_box",bsx));
			System.out.println("延保3---------bsx------"+bsx);
			parameters.add(new BasicNameValuePair("intake",getway));
			System.out.println("延保3---------getway------"+getway);
			parameters.add(new BasicNameValuePair("output",pail));
			System.out.println("延保3---------pail------"+pail);

			
			parameters.add(new BasicNameValuePair("addcar_time",buycardate));
			System.out.println("延保3---------buycardate------"+buycardate);
			// car_price carries new_car_price, while the parameter named new_car_price carries the
			// price range and new_car_price_code carries its code.
			parameters.add(new BasicNameValuePair("car_price",new_car_price));
			System.out.println("延保3---------new_car_price------"+new_car_price);

			//车辆区间
			parameters.add(new BasicNameValuePair("new_car_price",car_price_qujian));
			System.out.println("延保3---------car_price_qujian------"+car_price_qujian);
			
			parameters.add(new BasicNameValuePair("new_car_price_code",car_price_code));
			System.out.println("延保3---------car_price_code------"+car_price_code);


			parameters.add(new BasicNameValuePair("cruuent_mi",licheng));
			System.out.println("延保3---------licheng------"+licheng);
			parameters.add(new BasicNameValuePair("car_bao_year",zhibao_year));
			System.out.println("延保3---------zhibao_year------"+zhibao_year);
			parameters.add(new BasicNameValuePair("car_bao_lichen",zhibao_lic));
			System.out.println("延保3---------zhibao_lic------"+zhibao_lic);
			parameters.add(new BasicNameValuePair("shiyong_xinzhi",Using_xz));
			System.out.println("延保3---------Using_xz------"+Using_xz);
			
			
			parameters.add(new BasicNameValuePair("yanbao_type",y_type));
			System.out.println("延保3---------y_type------"+y_type);
			parameters.add(new BasicNameValuePair("product_class",p_type));
			System.out.println("延保3---------p_type------"+p_type);
			parameters.add(new BasicNameValuePair("baoxiu_qudao",qudao));
			System.out.println("延保3---------qudao------"+qudao);
			
			parameters.add(new BasicNameValuePair("xiaoshou_user",s_people));
			System.out.println("延保3---------s_people------"+s_people);
			parameters.add(new BasicNameValuePair("xiaoshou_type",s_way));
			System.out.println("延保3---------s_way------"+s_way);
			
			// The server receives the image ids returned by the preview, not the local file paths.
			parameters.add(new BasicNameValuePair("shenfen_card_img",img_id1));
			System.out.println("延保3---------img_id1------"+img_id1);
			parameters.add(new BasicNameValuePair("licheng_img",img_id2));
			System.out.println("延保3---------img_id2------"+img_id2);
			parameters.add(new BasicNameValuePair("xinshi_card_img",img_id3));
			System.out.println("延保3---------img_id3------"+img_id3);
			
			// These flags are null unless set by FaPiao, Pingz or the saved JSON; a null value is
			// sent as it is.
			parameters.add(new BasicNameValuePair("is_fapiao",is_fapiao_number));
			parameters.add(new BasicNameValuePair("zhizhi_pingzhen",is_pingz_number));
			System.out.println("延保3--------发票-------"+is_fapiao_number+"---------凭证-----------"+is_pingz_number);
			
			parameters.add(new BasicNameValuePair("fapiao_taitou",taitouName));
			System.out.println("延保3---------taitouName------"+taitouName);
			parameters.add(new BasicNameValuePair("youji_address",userCustomer));
			System.out.println("延保3---------userCustomer------"+userCustomer);
			parameters.add(new BasicNameValuePair("remark",beizhu));
			System.out.println("延保3---------beizhu------"+beizhu);
			
			//如果从本地取数据帶过来的标示
			if (type.equals("1")) {
				//如果从本地延保取数据:id,type
				parameters.add(new BasicNameValuePair("id",id));
				parameters.add(new BasicNameValuePair("type",type));
			}else {
				//否则type为0
				parameters.add(new BasicNameValuePair("type",type));
			}
			
			
			
			System.out.println("tel------------"+Telephone);
			System.out.println("address------------"+Address);
			System.out.println("is_fapiao------------"+is_fapiao_number);
			System.out.println("zhizhi_pingzhen------------"+is_pingz_number);
			// send post request
			String json = request.httpPostRequest(uri, parameters);

			System.out.println("延保3------------JSON----------" + json);

			// A null response becomes message 10; any other response, including an empty string,
			// goes to case 1 for parsing.
			if (json != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = json;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(10);
			}
		}
	}

	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main Looper and handleMessage can update views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 提交
			case 1:
				String json = msg.obj.toString();
				System.out.println("延保3-----handler----json-------" + json);
				// The reply is parsed into status, info and data; status "1" means success, and
				// data is passed on to Yanbao_order.
				Regist regist = ReadJson.readJsonToMap(json);
				String status = regist.getStatus();
				String info = regist.getInfo();
				String data = regist.getData();
				System.out.println("延保3-----handler----data-------" + data);
				// On success info is toasted here and again after the if, so it appears twice; on
				// any other status it appears once.
				if (status.equals("1")) {// 成功
					Toast.makeText(YanBao3Activity.this, info,
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(YanBao3Activity.this, Yanbao_order.class);
					intent.putExtra("yanbao_data", data);
					System.out.println("延保3----------------data-------------"+data);
					startActivity(intent);
				} else {
					// Turning the flag back on lets the user fix the form and submit again after
					// the server rejects it.
					isonclick = true;
				}
				
				Toast.makeText(YanBao3Activity.this, info, Toast.LENGTH_SHORT)
				.show();

				break;
			case 10:
				Toast.makeText(YanBao3Activity.this, "提交失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code each child returns, not on requestCode; data is used without
		// a null check, so every child must return an Intent with codes 1 to 5.
		switch (resultCode) {
		case 1:
			data1 = data;
			imgurl = data.getStringExtra("imgurl");
			Code = data.getStringExtra("Code");
			
			// Chains the picked image straight into the preview with the same path and slot code,
			// using request code 2.
			intent = new Intent(this, PreView_Activity.class);
			intent.putExtra("imgurl", imgurl);
			intent.putExtra("Code", Code);

			startActivityForResult(intent, 2);

			break;
		case 2:

			// The file is decoded before the slot is known; the code extra then chooses which
			// thumbnail, label and stored fields are updated.
			String img = data.getStringExtra("imgurl");
			String code = data.getStringExtra("Code");
			Bitmap bitmaps = BitmapFactory.decodeFile(img);

			if (code.equals("Card")) {
				card_image.setImageBitmap(bitmaps);
				card_text.setText("修改");
				// Attaching the listener here is what makes the thumbnail open the preview,
				// through the *_image cases in onClick.
				card_image.setOnClickListener(this);
				
				imgur1 = data.getStringExtra("imgurl");
				Code1 = data.getStringExtra("Code");
				img_id1 = data.getStringExtra("img_id");
			}
			if (code.equals("Lic")) {
				lic_image.setImageBitmap(bitmaps);
				lic_text.setText("修改");
				lic_image.setOnClickListener(this);
				
				imgur2 = data.getStringExtra("imgurl");
				Code2 = data.getStringExtra("Code");
				img_id2 = data.getStringExtra("img_id");
			}
			if (code.equals("Zheng")) {
				zheng_image.setImageBitmap(bitmaps);
				zheng_text.setText("修改");
				zheng_image.setOnClickListener(this);
				
				imgur3 = data.getStringExtra("imgurl");
				Code3 = data.getStringExtra("Code");
				img_id3 = data.getStringExtra("img_id");
			}

			break;
		case 3:

			String yanbao_type = data.getStringExtra("yanabo_type");
			data.getStringExtra("yanbao_value");

			yanbaoType_text.setText(yanbao_type);


			break;
		case 4:

			taitouName = data.getStringExtra("taitouName");
			userCustomer = data.getStringExtra("userCustomer");		
		
			
			is_fapiao_number = data.getStringExtra("is_fapiao_number");
			// Anything other than "1", including null, shows the negative label, but the flag
			// itself keeps the returned value, which may be null.
			if (is_fapiao_number != null && is_fapiao_number.equals("1")) {
				
				fapiao_text.setText("是");
			}else {
				fapiao_text.setText("否");
			}

			System.out.println("taitouName----------" + taitouName);
			System.out.println("userCustomer----------" + userCustomer);
			System.out.println("is_fapiao_number----------" + is_fapiao_number);

			break;
		case 5:
			
			is_pingz_number = data.getStringExtra("is_pingz_number");
			// Same rule as the invoice flag: only "1" shows the positive label, and the stored
			// flag may still be null.
			if (is_pingz_number != null	&& is_pingz_number.equals("1")) {							
				pingz_text.setText("需要");
			}else {					
				pingz_text.setText("不需要");
			}

			System.out.println("is_pingz_number----------" + is_pingz_number);

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 单纯改变大小
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// Fits the longer side to a target and scales the shorter side by the same ratio with
		// integer division. For a 3000x4000 image with newWidth 800 and newHeight 600, height
		// wins: width = 800*3000/4000 = 600 and height = 800. For 4000x3000, width = 600 and
		// height = 600*3000/4000 = 450. Square images, and images whose long side equals the
		// bound, match no branch and keep their size.
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();

		System.out.println("没裁剪时，图片的宽度和高度------------" + width + "----------"
				+ height);

		if (height > width && height > newHeight) {
			width = (newWidth * width) / height;
			height = newWidth;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if (width > height && width > newWidth) {
			height = (newHeight * height) / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if (height > width && height < newHeight) {
			width = (newWidth * width) / height;
			height = newWidth;
		} else if (width > height && width < newWidth) {
			height = (newHeight * height) / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		}

		Bitmap bitmap = zoomImages(bgimage, width, height);

		return bitmap;
	}

	/**
	 * Scales by separate x and y ratios through a Matrix, so the output has exactly newWidth by
	 * newHeight pixels; the final true enables filtering while resampling.
	 */
	public Bitmap zoomImages(Bitmap bgimage, int newWidth, int newHeight) {
		// 获取图片的宽度和高度
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		// 创建操作图片的用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 设置缩放比例
		matrix.postScale(scaleWidth, scaleHeight);
		// 建立新的bitmap,其内容是对原bitmap的缩放后的图
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);

		return bitmap;
	}

	/**
	 * Stores six values under fixed keys in the private "myPreference" file; commit writes them
	 * synchronously before the method returns.
	 */
	public void setData(String applay, String y_type, String p_code,
			String p_type, String s_people, String s_way) {

		SharedPreferences sp = getSharedPreferences("myPreference",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("applay", applay);
		editor.putString("y_type", y_type);
		editor.putString("p_code", p_code);
		editor.putString("p_type", p_type);
		editor.putString("s_people", s_people);
		editor.putString("s_way", s_way);
		editor.commit();

	}

	/**
	 * Reads eleven keys with empty-string defaults and applies only y_type to the type view;
	 * setData writes only six of these keys, so s_price, sale_date, stop_date, s_lic and beizhu
	 * come back empty unless stored by other code.
	 */
	public void getdata() {

		SharedPreferences sp = getSharedPreferences("myPreference",
				MODE_PRIVATE);

		String applay = sp.getString("applay", "");
		String y_type = sp.getString("y_type", "");
		String p_code = sp.getString("p_code", "");
		String p_type = sp.getString("p_type", "");
		String s_people = sp.getString("s_people", "");
		String s_way = sp.getString("s_way", "");
		String s_price = sp.getString("s_price", "");
		String sale_date = sp.getString("sale_date", "");
		String stop_date = sp.getString("stop_date", "");
		String s_lic = sp.getString("s_lic", "");
		String beizhu = sp.getString("beizhu", "");

		yanbaoType_text.setText(y_type);

	}

}
