/*
 * Collects the vehicle details for an extended-warranty (延保) order as one step of a multi-screen
 * form, then forwards them to YanBao3Activity together with the customer data received from the
 * previous screen. Each choice field opens a picker activity with startActivityForResult, and
 * onActivityResult writes the picked text back, choosing the field by result code. Picking a brand
 * starts a background POST for its series list, and picking a series starts six more POSTs for
 * detail lists and price ranges. Each worker thread hands its JSON to the handler on the main
 * thread, which stores the list in a field that the next picker receives as an extra. The next
 * button checks every field before moving on.
 */
package com.other;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.CarInfo;
import com.bean.ReadJson;
import com.bean.Regist;
import com.lib.str.HttpRequest;
import com.util.CarPrice;
import com.util.Pailiang;
import com.util.Url;
import com.util.Zhibao_lic;
import com.util.Zhibao_year;
import com.util.bianshu;
import com.util.getAir;
import com.util.qudong;
import com.util.typess;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every clickable view itself; initView registers this activity as the listener
 * of each one, and onClick switches on the view id.
 */
public class YanBao2Activity extends Activity implements View.OnClickListener {
	LinearLayout insurance_return;
	Button insurance1_back;
	Button insurance1_next;
	TextView car_brand;
	TextView car_type;
	TextView pai_type;
	TextView qudong_way;
	TextView biansu_xiang;
	TextView jinqi_way;
	TextView car_pailiang;
	EditText car_vin;
	EditText fadongji_number;
	EditText car_number;
	TextView car_price_qujian;
	EditText car_licheng;
	TextView using_xz_text;
	TextView use_xingzhi;
	LinearLayout birthday_linear;
	TextView birthday_text;

	Button carnumber_btn;

	EditText newCarPrice_edit;
	TextView year_limit_text;
	TextView car_zhibaolic_text;

	/**
	 * The eight fields from brand_data to price_data hold raw list data from the server, stored by
	 * the handler and passed unchanged to the picker activities; each stays null until its reply
	 * arrives.
	 */
	String brand_data;// 汽车品牌数据
	String Type_data;
	String Info_data;
	String Qudong_data;
	String Pail_data;
	String Change_data;
	String Getair_data;
	String price_data;

	/**
	 * Customer details copied from the incoming intent in initView and passed on unchanged when
	 * moving to the next step.
	 */
	String customerName;
	String zjType;
	String zjNumber;
	String Telephone;
	String Address;
	String yzcode;
	String chezhuName;
	String customer_x;
	String E_mail;

	String customer;
	String chezhu_name;
	String card_number;
	String telephone;
	String address;
	String email_code;
	String e_mail;
	String vip_name;
	String vip_number;

	ProgressDialog progressDialog;
	CarInfo carInfo;

	/**
	 * The *_sql fields are read from the incoming intent and only passed on to pickers or to the
	 * next screen. The *_value fields are set from picker results (result codes 12 and 13) and are
	 * what goes forward as zhibao_year and zhibao_lic, not the displayed text.
	 */
	String zhibao_year_sql;
	String zhibao_lic_sql;
	String zhibao_year_value;
	String zhibao_lic_value;

	String using_data;
	String baoyang_customer_sql;
	String using;
	String zhouqi_name;
	String zhouqi_sql;
	String baoyang_count_name;
	String baoyang_count_sql;

	String Brand_Data;
	String type_name;
	String Type_Data;

	/**
	 * These three values come in from the previous screen and are passed on to YanBao3Activity
	 * unchanged.
	 */
	String yanabo_type_sql;// 延保类型
	String product_class_sql;// 产品类别
	String sale_way_sql;// 销售渠道
	/**
	 * Set together from the price-range picker (result code 11). car_price_start and car_price_end
	 * are decimal strings that bound the allowed new-car price in yuan.
	 */
	String car_price_code;
	String car_price_start;
	String car_price_end;
	/**
	 * Holds the incoming intent at first, then is overwritten by each outgoing intent built in
	 * onClick, so the incoming extras must be read in initView before any click happens.
	 */
	Intent intent;

	String yanbao_product_type_sql;// 延保维修渠道
	String baoxiu_qudao_sql;
	/**
	 * Range bounds parsed from car_price_start and car_price_end on each press of next. They start
	 * at 0 and keep their last parsed values while no range has been picked.
	 */
	int qujian_start;// 新车价格区间开始价格
	int qujian_end;// 新车价格区间结束价格
	/**
	 * Result of the last price-range check, recomputed on every press of next.
	 */
	boolean is_price;

	/**
	 * JSON of an existing record when this screen edits one; null for a new entry. id and type
	 * arrive with it and are only passed on.
	 */
	String yanbao_data;
	String id;
	String type;

	/**
	 * Starts the brand-list download before the views are set up; the reply only writes brand_data
	 * through the handler and touches no view, so this order is harmless.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao2);
		// 获取汽车品牌
		GetCar_Thread t = new GetCar_Thread();
		t.start();
		initView();
	}

	/**
	 * 初始化
	 */
	public void initView() {
		// 获取intent对象
		intent = getIntent();

		// Reads all forwarded extras first, because onClick later reuses the intent field for
		// outgoing intents.
		baoyang_customer_sql = intent.getStringExtra("baoyang_customer_sql");
		yanbao_product_type_sql = intent
				.getStringExtra("yanbao_product_type_sql");// 延保维修渠道
		baoxiu_qudao_sql = intent.getStringExtra("baoxiu_qudao_sql");// 保修渠道

		customerName = intent.getStringExtra("customerName");
		zjType = intent.getStringExtra("zjType");
		zjNumber = intent.getStringExtra("zjNumber");
		Telephone = intent.getStringExtra("telephone");
		Address = intent.getStringExtra("address");
		yzcode = intent.getStringExtra("yzcode");
		chezhuName = intent.getStringExtra("chezhuName");
		customer_x = intent.getStringExtra("customer_x");
		E_mail = intent.getStringExtra("E_mail");
		zhibao_year_sql = intent.getStringExtra("zhibao_year_sql");
		zhibao_lic_sql = intent.getStringExtra("zhibao_lic_sql");
		// Same extra as baoyang_customer_sql above, kept in a second field.
		using_data = intent.getStringExtra("baoyang_customer_sql");
		baoyang_count_sql = intent.getStringExtra("baoyang_count_sql");
		zhouqi_sql = intent.getStringExtra("zhouqi_sql");

		yanabo_type_sql = intent.getStringExtra("yanabo_type_sql");
		product_class_sql = intent.getStringExtra("product_class_sql");
		sale_way_sql = intent.getStringExtra("sale_way_sql");

		// Looks up each view and attaches this activity as its click listener. The VIN, engine
		// number, plate number, mileage and new-price fields are EditTexts without listeners,
		// because they are typed in directly.
		insurance_return = (LinearLayout) findViewById(R.id.yanbao_insurance_return);
		insurance_return.setOnClickListener(this);
		insurance1_back = (Button) findViewById(R.id.yanbao_insurance1_back);
		insurance1_back.setOnClickListener(this);
		insurance1_next = (Button) findViewById(R.id.yanbao_insurance1_next);
		insurance1_next.setOnClickListener(this);
		car_brand = (TextView) findViewById(R.id.yanbao_car_brand);
		car_brand.setOnClickListener(this);
		car_type = (TextView) findViewById(R.id.yanbao_car_type);
		car_type.setOnClickListener(this);
		pai_type = (TextView) findViewById(R.id.yanbao_pai_type);
		pai_type.setOnClickListener(this);
		qudong_way = (TextView) findViewById(R.id.yanbao_qudong_way);
		qudong_way.setOnClickListener(this);

		biansu_xiang = (TextView) findViewById(R.id.yanbao_biansu_xiang);
		biansu_xiang.setOnClickListener(this);

		jinqi_way = (TextView) findViewById(R.id.yanbao_jinqi_way);
		jinqi_way.setOnClickListener(this);

		car_pailiang = (TextView) findViewById(R.id.yanbao_car_pailiang);
		car_pailiang.setOnClickListener(this);
		car_vin = (EditText) findViewById(R.id.yanbao_car_vin);
		fadongji_number = (EditText) findViewById(R.id.yanbao_fadongji_number);
		car_number = (EditText) findViewById(R.id.yanbao_car_number);

		birthday_linear = (LinearLayout) findViewById(R.id.birthday_linear);
		birthday_linear.setOnClickListener(this);
		birthday_text = (TextView) findViewById(R.id.birthday_text);

		car_price_qujian = (TextView) findViewById(R.id.yanbao_car_price_qujian);
		car_price_qujian.setOnClickListener(this);
		car_licheng = (EditText) findViewById(R.id.yanbao_car_licheng);
		using_xz_text = (TextView) findViewById(R.id.using_xz_text);
		using_xz_text.setOnClickListener(this);

		carnumber_btn = (Button) findViewById(R.id.carnumber_btn);
		carnumber_btn.setOnClickListener(this);

		newCarPrice_edit = (EditText) findViewById(R.id.newCarPrice_edit);
		year_limit_text = (TextView) findViewById(R.id.year_limit_text);
		year_limit_text.setOnClickListener(this);
		car_zhibaolic_text = (TextView) findViewById(R.id.car_zhibaolic_text);
		car_zhibaolic_text.setOnClickListener(this);

		// The edit-mode extras are read last, so initData can fill views that are already looked
		// up.
		yanbao_data = intent.getStringExtra("yanbao_data");
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		System.out.println("ynbao2---------id-------" + id + "-----type----------"
				+ type);

		// Only in edit mode are the views pre-filled from the passed JSON.
		if (yanbao_data != null) {
			initData();
		}
	}

	/**
	 * 获取修改车辆数据
	 */
	public void initData() {
		// Copies each key of the passed JSON object into its view. getString throws JSONException
		// on the first missing key, which ends the copying; fields filled before that keep their
		// values and the rest stay empty. Only visible texts are set: car_price_code,
		// car_price_start, car_price_end and the *_value fields remain null until the matching
		// picker is used again, so the price check then runs against bounds of 0.
		try {
			JSONObject obj = new JSONObject(yanbao_data);
			String car_brands = obj.getString("car_brand");
			System.out.println("延保2---car_brands--------" + car_brands);
			car_brand.setText(car_brands);

			String car_types = obj.getString("car_type");
			System.out.println("延保2---car_type--------" + car_type);
			car_type.setText(car_types);

			String factory_type = obj.getString("factory_type");
			pai_type.setText(factory_type);

			String driving_type = obj.getString("driving_type");
			qudong_way.setText(driving_type);

			String gear_box = obj.getString("gear_box");
			biansu_xiang.setText(gear_box);

			String intake = obj.getString("intake");
			jinqi_way.setText(intake);

			String output = obj.getString("output");
			car_pailiang.setText(output);

			String car_code = obj.getString("car_code");
			car_vin.setText(car_code);

			String engine_num = obj.getString("engine_num");
			fadongji_number.setText(engine_num);

			// The stored plate is split into a first character, shown on the province button, and
			// the next six characters, shown in the number field. It needs at least seven
			// characters, and anything after the seventh is dropped.
			String plate_number = obj.getString("plate_number");
			String province = plate_number.substring(0, 1);
			carnumber_btn.setText(province);
			String number = plate_number.substring(1, 7);
			car_number.setText(number);

			String addcar_time = obj.getString("addcar_time");
			birthday_text.setText(addcar_time);

			String new_car_price = obj.getString("new_car_price");
			car_price_qujian.setText(new_car_price);

			String car_price = obj.getString("car_price");
			newCarPrice_edit.setText(car_price);

			String cruuent_mi = obj.getString("cruuent_mi");
			car_licheng.setText(cruuent_mi);

			// Year and mileage values get their unit suffixes here; the picker results shown later
			// set the text without adding a suffix in this class.
			String car_bao_year = obj.getString("car_bao_year");
			year_limit_text.setText(car_bao_year + "年");

			String car_bao_lichen = obj.getString("car_bao_lichen");
			car_zhibaolic_text.setText(car_bao_lichen + "公里");

			String shiyong_xinzhi = obj.getString("shiyong_xinzhi");
			using_xz_text.setText(shiyong_xinzhi);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Every picker is launched with startActivityForResult. onActivityResult dispatches on the
	 * result code the picker sets rather than on the request code given here, so each picker must
	 * return the matching code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the province picker; its reply with result code 2 becomes the text of this button
		// and the first character of the plate.
		case R.id.carnumber_btn:
			Intent provice_city_intent = new Intent(YanBao2Activity.this,
					Count_carnumber.class);
			startActivityForResult(provice_city_intent, 2);
			break;

		case R.id.birthday_linear:
			GetBirthDay();
			break;

		case R.id.yanbao_insurance_return:
			finish();
			break;

		// Shows a non-cancelable progress dialog that Dailog_Thread dismisses about 100 ms later
		// through handler message 3. The brand picker then gets whatever brand_data holds at that
		// moment, which is null if the GetCar_Thread reply has not been handled yet.
		case R.id.yanbao_car_brand:
			progressDialog = ProgressDialog.show(YanBao2Activity.this,
					"Loading......", "正在加载，请稍后", true, false);
			new Dailog_Thread().start();
			intent = new Intent(YanBao2Activity.this, Car_Brand1.class);
			intent.putExtra("brand_data", brand_data);
			startActivityForResult(intent, 4);
			break;

		// The series picker needs a brand first. Type_data (the server list) is what gets passed
		// here; Type_Data, with a capital D, is the series the user picked.
		case R.id.yanbao_car_type:
			String car = car_brand.getText().toString();
			if (!car.equals("")) {
				intent = new Intent(YanBao2Activity.this, Car_Type1.class);
				intent.putExtra("Type_data", Type_data);
				startActivityForResult(intent, 5);
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			}
			break;

		// This and the next five cases share one pattern: brand and series text must both be
		// non-empty before the picker opens with the list that the series reply stored. If the
		// brand is empty, the brand message shows first, whatever the series state.
		case R.id.yanbao_pai_type:
			String cars = car_brand.getText().toString();
			String cars_class = car_type.getText().toString();
			if (!cars.equals("") && !cars_class.equals("")) {
				intent = new Intent(YanBao2Activity.this, typess.class);
				intent.putExtra("Info_data", Info_data);
				startActivityForResult(intent, 6);
			} else if (cars.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}
			break;

		// Passes Qudong_data under the same "Info_data" key used for the other detail pickers, so
		// each picker reads one key but gets its own list.
		case R.id.yanbao_qudong_way:
			String cars2 = car_brand.getText().toString();
			String cars_class2 = car_type.getText().toString();
			if (!cars2.equals("") && !cars_class2.equals("")) {
				intent = new Intent(YanBao2Activity.this, qudong.class);
				intent.putExtra("Info_data", Qudong_data);
				startActivityForResult(intent, 7);
			} else if (cars2.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class2.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.yanbao_biansu_xiang:
			String cars3 = car_brand.getText().toString();
			String cars_class3 = car_type.getText().toString();
			if (!cars3.equals("") && !cars_class3.equals("")) {
				intent = new Intent(YanBao2Activity.this, bianshu.class);
				intent.putExtra("Info_data", Change_data);
				startActivityForResult(intent, 8);
			} else if (cars3.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class3.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.yanbao_jinqi_way:
			String cars4 = car_brand.getText().toString();
			String cars_class4 = car_type.getText().toString();
			if (!cars4.equals("") && !cars_class4.equals("")) {
				intent = new Intent(YanBao2Activity.this, getAir.class);
				intent.putExtra("Info_data", Getair_data);
				startActivityForResult(intent, 9);
			} else if (cars4.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class4.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.yanbao_car_pailiang:
			String cars5 = car_brand.getText().toString();
			String cars_class5 = car_type.getText().toString();
			if (!cars5.equals("") && !cars_class5.equals("")) {
				intent = new Intent(YanBao2Activity.this, Pailiang.class);
				intent.putExtra("Info_data", Pail_data);
				startActivityForResult(intent, 10);
			} else if (cars5.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class5.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Opens the price-range picker with the list from GetCarPrice_Thread. Its reply sets the
		// shown range text plus the code, start and end fields that the next-button check uses.
		case R.id.yanbao_car_price_qujian:
			String cars6 = car_brand.getText().toString();
			String cars_class6 = car_type.getText().toString();
			if (!cars6.equals("") && !cars_class6.equals("")) {
				intent = new Intent(YanBao2Activity.this, CarPrice.class);
				intent.putExtra("price_data", price_data);
				startActivityForResult(intent, 11);
			} else if (cars6.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌",
						Toast.LENGTH_SHORT).show();
			} else if (cars_class6.equals("")) {
				Toast.makeText(YanBao2Activity.this, "请先选择车辆型号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(YanBao2Activity.this, "请先选择汽车品牌和车辆型号",
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Opens the original-warranty years picker with the SQL text from the previous screen; it
		// has no brand or series precondition.
		case R.id.year_limit_text:
			intent = new Intent(YanBao2Activity.this, Zhibao_year.class);
			intent.putExtra("zhibao_year_sql", zhibao_year_sql);
			System.out.println("延保2-------------原车质保年限--sql---------"
					+ zhibao_year_sql);
			startActivityForResult(intent, 12);
			break;

		case R.id.car_zhibaolic_text:
			intent = new Intent(YanBao2Activity.this, Zhibao_lic.class);
			intent.putExtra("zhibao_lic_sql", zhibao_lic_sql);
			startActivityForResult(intent, 13);
			break;

		// Opens the usage picker (result code 3) with baoyang_customer_sql.
		case R.id.using_xz_text:
			intent = new Intent(YanBao2Activity.this, Customer.class);
			intent.putExtra("baoyang_customer_sql", baoyang_customer_sql);
			startActivityForResult(intent, 3);
			break;

		case R.id.yanbao_insurance1_back:
			finish();
			break;

		// Reads all inputs, runs every check, and either opens YanBao3Activity with all values or
		// shows one toast per failing check. Several toasts can queue at once.
		case R.id.yanbao_insurance1_next:
			String Brands = car_brand.getText().toString();
			String Types = car_type.getText().toString();
			String Car_types = pai_type.getText().toString();
			String Driver = qudong_way.getText().toString();
			String Bsx = biansu_xiang.getText().toString();
			String Getway = jinqi_way.getText().toString();
			String Pail = car_pailiang.getText().toString();
			String Vin = car_vin.getText().toString();
			// Only the VIN length is checked, and it must be exactly 17 characters; its content is
			// not checked.
			int Vin_length = Vin.length();

			String Fadongji = fadongji_number.getText().toString();
			String CarNumber = car_number.getText().toString();
			String car_province = carnumber_btn.getText().toString();
			String CarNumber_all = car_province + CarNumber;
			String regex = "^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(CarNumber_all);
			String Buycardate = birthday_text.getText().toString();
			String Carprice_qujian = car_price_qujian.getText().toString();

			// The text is taken as a whole number of 万元, and four zeros are appended to get yuan:
			// "15" becomes "150000" and parses to 150000.
			String New_Car_Price = newCarPrice_edit.getText().toString();
			// 输入单位为万元
			String price = newCarPrice_edit.getText().toString() + "0000";
			System.out.println("新车价格---------------" + price);
			// Integer.parseInt throws NumberFormatException on empty, non-numeric or decimal text,
			// or on a result above Integer.MAX_VALUE.
			int prices = Integer.parseInt(price);
			// Bounds are re-parsed only when a range has been picked; otherwise the previous
			// values (initially 0 and 0) are used.
			if (car_price_start != null && car_price_end != null) {
				qujian_start = Integer.parseInt(car_price_start);
				qujian_end = Integer.parseInt(car_price_end);
			}
			// Inclusive range test, start <= price <= end. With a range of 100000 to 150000, an
			// input of "15" gives 150000, which equals the end, so it passes; "16" gives 160000,
			// which fails.
			if ((prices > qujian_start && prices < qujian_end)
					|| prices == qujian_start || prices == qujian_end) {
				is_price = true;
			} else {
				is_price = false;
			}

			String Licheng = car_licheng.getText().toString();
			String Zhibao_year1 = year_limit_text.getText().toString();
			String Zhibao_lic1 = car_zhibaolic_text.getText().toString();
			String Using_xz = using_xz_text.getText().toString();
			// All conditions must hold. The factory-model text (pai_type) is forwarded but is not
			// required here.
			if (!Brands.equals("") && !Types.equals("") && !Driver.equals("")
					&& !Bsx.equals("") && !Getway.equals("")
					&& !Pail.equals("") && Vin_length == 17 && !Fadongji.equals("")
					&& m.matches() && !Buycardate.equals("")
					&& !Carprice_qujian.equals("")
					&& !New_Car_Price.equals("") && is_price == true
					&& !Licheng.equals("") && !Zhibao_year1.equals("")
					&& !Zhibao_lic1.equals("") && !Using_xz.equals("")) {

				// Forwards the typed or picked display texts, plus the hidden code and value
				// fields set by pickers. The forwarded plate is the full combined string, not only
				// the typed part.
				intent = new Intent(YanBao2Activity.this, YanBao3Activity.class);
				intent.putExtra("customerName", customerName);// 车主名字
				intent.putExtra("zjType", zjType);// 证件类型
				intent.putExtra("zjNumber", zjNumber);// 证件号码
				intent.putExtra("Telephone", Telephone);// 手机号码
				intent.putExtra("Address", Address);// 地址
				intent.putExtra("yzcode", yzcode);// 邮政编码
				intent.putExtra("chezhuName", chezhuName);// 车主姓名
				intent.putExtra("customer_x", customer_x);// 车主性别
				intent.putExtra("E_mail", E_mail);// E-mail
				intent.putExtra("brands", Brands);// 汽车品牌
				intent.putExtra("types", Types);// 车辆型号
				intent.putExtra("car_types", Car_types);// 厂牌型号
				intent.putExtra("driver", Driver);// 驱动方式
				intent.putExtra("bsx", Bsx);// 变速箱
				intent.putExtra("getway", Getway);// 进气方式
				intent.putExtra("pail", Pail);// 汽车排量
				intent.putExtra("vin", Vin);// 车架号
				intent.putExtra("fadongji", Fadongji);// 发动机号
				intent.putExtra("carNumber", CarNumber_all);// 车牌号
				intent.putExtra("buycardate", Buycardate);// 购车日期

				intent.putExtra("car_price_qujian", Carprice_qujian);// 汽车价格区间
				intent.putExtra("car_price_code", car_price_code);// 汽车价格编码
				intent.putExtra("new_car_price", New_Car_Price);// 新车价格

				intent.putExtra("zhibao_year", zhibao_year_value);// 原车保质年限
				intent.putExtra("zhibao_lic", zhibao_lic_value);// 原车保质里程
				intent.putExtra("licheng", Licheng);// 当前里程
				intent.putExtra("using_xz", Using_xz);// 使用性质

				intent.putExtra("yanabo_type_sql", yanabo_type_sql);// 延保类型
				intent.putExtra("product_class_sql", product_class_sql);// 产品类别
				intent.putExtra("sale_way_sql", sale_way_sql);// 销售渠道
				intent.putExtra("yanbao_product_type_sql",
						yanbao_product_type_sql); // 延保维修渠道
				intent.putExtra("baoxiu_qudao_sql", baoxiu_qudao_sql);// 保修渠道

				// Edit-mode data is forwarded only when it came in, so the next screen can tell an
				// edit from a new entry by whether yanbao_data is present.
				if (yanbao_data != null) {
					intent.putExtra("yanbao_data", yanbao_data);
					intent.putExtra("id", id);
					intent.putExtra("type", type);
				}

				// This activity is not finished, so going back from the next screen returns here
				// with the inputs kept.
				startActivity(intent);
			} else {
				// Each failing condition is reported on its own, so an empty VIN shows both the
				// empty message and the length message.
				if (Brands.equals("")) {
					Toast.makeText(YanBao2Activity.this, "汽车品牌不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Types.equals("")) {
					Toast.makeText(YanBao2Activity.this, "车辆型号不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Driver.equals("")) {
					Toast.makeText(YanBao2Activity.this, "驱动方式不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Bsx.equals("")) {
					Toast.makeText(YanBao2Activity.this, "变速箱不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Getway.equals("")) {
					Toast.makeText(YanBao2Activity.this, "进气方式不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Pail.equals("")) {
					Toast.makeText(YanBao2Activity.this, "排量不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Vin.equals("")) {
					Toast.makeText(YanBao2Activity.this, "车辆识别码不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Vin_length != 17) {
					Toast.makeText(YanBao2Activity.this, "车辆识别码长度必须为17位",
							Toast.LENGTH_SHORT).show();
				}

				if (Fadongji.equals("")) {
					Toast.makeText(YanBao2Activity.this, "发动机号不能为空",
							Toast.LENGTH_SHORT).show();
				}

				// The plate text always includes the province button text, so this empty check
				// only applies when both parts are empty; otherwise a pattern mismatch is
				// reported.
				if (CarNumber_all.equals("")) {
					Toast.makeText(YanBao2Activity.this, "车牌号码不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (m.matches() == false) {
					Toast.makeText(YanBao2Activity.this, "车牌号码不正确",
							Toast.LENGTH_SHORT).show();
				}

				if (Buycardate.equals("")) {
					Toast.makeText(YanBao2Activity.this, "购车日期不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Carprice_qujian.equals("")) {
					Toast.makeText(YanBao2Activity.this, "汽车价格区间不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (New_Car_Price.equals("")) {
					Toast.makeText(YanBao2Activity.this, "新车价格不能为空",
							Toast.LENGTH_SHORT).show();
				}

				// is_price is false whenever the price falls outside the range. That includes the
				// case where no range was picked and the bounds are still 0.
				if (is_price == false) {
					Toast.makeText(YanBao2Activity.this, "新车价格输入不正确",
							Toast.LENGTH_SHORT).show();
				}

				if (Licheng.equals("")) {
					Toast.makeText(YanBao2Activity.this, "当前里程不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Zhibao_year1.equals("")) {
					Toast.makeText(YanBao2Activity.this, "原车质保年限不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Zhibao_lic1.equals("")) {
					Toast.makeText(YanBao2Activity.this, "当前里程不能为空",
							Toast.LENGTH_SHORT).show();
				}

				if (Using_xz.equals("")) {
					Toast.makeText(YanBao2Activity.this, "使用性质不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	/**
	 * Switches on resultCode, not requestCode. A cancelled picker returns RESULT_CANCELED (0) and
	 * RESULT_OK is -1; neither matches a case, so data, which may then be null, is never read.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// The province picker's reply replaces the province button text.
		case 2:
			String city_name = data.getStringExtra("city");
			carnumber_btn.setText(city_name);
			break;
		case 3:
			String using_name = data.getStringExtra("baoyang_customer_name");
			using_xz_text.setText(using_name);
			break;
		// A new brand starts the series download. The series, detail and price fields already
		// shown keep their old text until new choices are made.
		case 4:
			Brand_Data = data.getStringExtra("Car_Brand");
			car_brand.setText(Brand_Data);
			GetCarType_Thread t = new GetCarType_Thread();
			t.start();
			break;

		// A new series starts six independent downloads at once: factory model, drive, gearbox,
		// intake, displacement and price ranges. Their replies reach the handler in any order, and
		// each writes only its own field.
		case 5:
			Type_Data = data.getStringExtra("Car_Type");
			car_type.setText(Type_Data);
			GetCarInfo_Thread t6 = new GetCarInfo_Thread();
			t6.start();
			GetCarInfo_Qudong t7 = new GetCarInfo_Qudong();
			t7.start();
			GetCarInfo_Change t8 = new GetCarInfo_Change();
			t8.start();
			GetCarInfo_Air t9 = new GetCarInfo_Air();
			t9.start();
			GetCarInfo_Pail t10 = new GetCarInfo_Pail();
			t10.start();
			GetCarPrice_Thread tt = new GetCarPrice_Thread();
			tt.start();
			break;
		case 6:
			String carType = data.getStringExtra("CarType");
			pai_type.setText(carType);
			break;
		case 7:
			String QUdong = data.getStringExtra("QUdong");
			qudong_way.setText(QUdong);
			break;
		case 8:
			String bianshu = data.getStringExtra("Bianshu");
			biansu_xiang.setText(bianshu);
			break;
		case 9:
			String enginetype = data.getStringExtra("enginetype");
			jinqi_way.setText(enginetype);
			break;
		case 10:
			String cubage = data.getStringExtra("cubage");
			car_pailiang.setText(cubage);
			break;
		// Stores the range code and bounds that the next-button check and the next screen use,
		// along with the display text.
		case 11:
			String newcarprice = data.getStringExtra("New_car_price");
			car_price_code = data.getStringExtra("car_price_code");
			car_price_start = data.getStringExtra("car_price_start");
			car_price_end = data.getStringExtra("car_price_end");
			car_price_qujian.setText(newcarprice);
			break;

		// The display text and the hidden value are kept apart: the text is shown, and
		// zhibao_year_value is what is forwarded.
		case 12:
			String zhibao_year = data.getStringExtra("zhibao_year");
			zhibao_year_value = data.getStringExtra("zhibao_year_value");
			System.out.println("延保2-------------原车质保年限--value---------"
					+ zhibao_year_value);
			year_limit_text.setText(zhibao_year);
			break;

		case 13:
			String zhibao_lic = data.getStringExtra("zhibao_lic");
			zhibao_lic_value = data.getStringExtra("zhibao_lic_value");
			car_zhibaolic_text.setText(zhibao_lic);
			break;

		}
		// Calls the base implementation after handling the result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens a date picker that starts at today's date and writes the chosen purchase date into
	 * birthday_text.
	 */
	public void GetBirthDay() {
		Calendar calendar = Calendar.getInstance();

		int Year = calendar.get(Calendar.YEAR);
		int MonthOfYear = calendar.get(Calendar.MONTH);
		int DayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerDialog = new DatePickerDialog(
				YanBao2Activity.this, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so 1 is added: index 0 shows as 1月.
						birthday_text.setText(year + "年" + (monthOfYear + 1)
								+ "月" + dayOfMonth + "日");
					}
				}, Year, MonthOfYear, DayOfMonth);
		datePickerDialog.show();
	}

	/**
	 * 本地SharedPreferences设置数据
	 */
	public void setData(String Carbrand, String Cartype, String Cartypes,
			String Drive, String BSx, String Getair, String OUtput, String VIn,
			String FDj, String CArnumber, String Buycar_date, String CarPrice,
			String Lic, String YongTu, String privance) {
		// 得到sharedprepreference对象
		SharedPreferences sp = this.getSharedPreferences("myPreference",
				Activity.MODE_PRIVATE);
		// 获取Editor对象
		SharedPreferences.Editor editor = sp.edit();
		// 设置参数
		editor.putString("Carbrand", Carbrand);
		// Each value goes under its own key in the private "myPreference" file. getdata reads the
		// same keys back, so a renamed key has to change in both methods. commit writes
		// synchronously and returns whether the write succeeded; the result is ignored here.
		editor.putString("Cartype", Cartype);
		editor.putString("Cartypes", Cartypes);
		editor.putString("Drive", Drive);
		editor.putString("BSx", BSx);
		editor.putString("Getair", Getair);
		editor.putString("OUtput", OUtput);
		editor.putString("VIn", VIn);
		editor.putString("FDj", FDj);
		editor.putString("CArnumber", CArnumber);
		editor.putString("Buycar_date", Buycar_date);
		editor.putString("CarPrice", CarPrice);
		editor.putString("YongTu", YongTu);
		editor.putString("Lic", Lic);
		editor.putString("privance", privance);
		// 提交更改
		editor.commit();
	}

	/**
	 * 本地SharedPreferences获数据
	 */
	public void getdata() {
		// 得到sharedprepreference对象
		SharedPreferences sp = this.getSharedPreferences("myPreference",
				Activity.MODE_PRIVATE);
		// 使用（键，默认值）的形式，获取信息
		String Carbrand = sp.getString("Carbrand", "");
		// Missing keys read as "". The values are put back into the matching views, and the stored
		// plate is split the same way as in initData: the province goes to the button and the rest
		// to the number field.
		String Cartype = sp.getString("Cartype", "");
		String Cartypes = sp.getString("Cartypes", "");
		String Drive = sp.getString("Drive", "");
		String BSx = sp.getString("BSx", "");
		String Getair = sp.getString("Getair", "");
		String OUtput = sp.getString("OUtput", "");
		sp.getString("Count", "");
		String VIn = sp.getString("VIn", "");
		String FDj = sp.getString("FDj", "");
		String CArnumber = sp.getString("CArnumber", "");
		String Buycar_date = sp.getString("Buycar_date", "");
		sp.getString("zhouqi", "");
		String CarPrice = sp.getString("CarPrice", "");
		String Lic = sp.getString("Lic", "");
		String YongTu = sp.getString("YongTu", "");
		String privance = sp.getString("privance", "");

		car_brand.setText(Carbrand);
		car_type.setText(Cartype);
		pai_type.setText(Cartypes);
		qudong_way.setText(Drive);
		biansu_xiang.setText(BSx);
		jinqi_way.setText(Getair);
		car_pailiang.setText(OUtput);
		car_vin.setText(VIn);
		fadongji_number.setText(FDj);
		car_number.setText(CArnumber);
		birthday_text.setText(Buycar_date);
		car_price_qujian.setText(CarPrice);
		car_licheng.setText(Lic);
		using_xz_text.setText(YongTu);
		carnumber_btn.setText(privance);
	}

	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs there. It
	 * is the only place where worker-thread replies update fields and views. msg.what tells which
	 * request the reply belongs to: 0 brands, 1 series, 3 dismiss dialog, 4 prices, 6 to 10 detail
	 * lists.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Keeps only the data part parsed by ReadJson. The brand picker receives this string
			// later as its extra.
			case 0:
				String JSONS = msg.obj.toString();
				System.out.println("handler-----汽车品牌-----JSON-----" + JSONS);
				Regist r = ReadJson.readJsonToMap(JSONS);
				brand_data = r.getData();

				break;

			case 1:
				String json = msg.obj.toString();
				Regist regist = ReadJson.readJsonToMap(json);
				Type_data = regist.getData();
				System.out.println("车辆型号-----Type_data--------" + Type_data);

				break;

			// Sent by Dailog_Thread. It assumes progressDialog was set by the brand click that
			// started that thread.
			case 3:
				progressDialog.dismiss();
				break;

			case 4:
				System.out.println("case 4---------------");
				String jsons = msg.obj.toString();
				Regist rr = ReadJson.readJsonToMap(jsons);
				price_data = rr.getData();
				System.out.println("price_data---------------" + price_data);
				break;

			// The reply's data is either the sentinel "4500001" or a JSON array of objects with a
			// "cartype" key.
			case 6:
				String Json = msg.obj.toString();
				Regist regist2 = ReadJson.readJsonToMap(Json);
				Info_data = regist2.getData();
				System.out.println("车辆详细信息-----Info_data----厂牌型号----" + Info_data);
				// 4500001表示无数据
				if (Info_data.equals("4500001")) {
					// A no-data reply sets the field to 无 and leaves the rest of this case undone.
					pai_type.setText("无");
				} else {
					carInfo = new CarInfo();
					try {
						JSONArray array = new JSONArray(Info_data);
						JSONObject obj = null;
						// A new CarInfo replaces the old one on each pass, so after the loop
						// carInfo holds only the last element. An empty array leaves the fresh
						// CarInfo made before the loop.
						for (int i = 0; i < array.length(); i++) {
							obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setCartype(obj.getString("cartype"));

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					"".equals(carInfo.getCartype());

				}
				break;

			case 7:
				String Json7 = msg.obj.toString();
				Regist regist7 = ReadJson.readJsonToMap(Json7);
				Qudong_data = regist7.getData();
				System.out.println("车辆详细信息-----Info_data----驱动方式----"
						+ Qudong_data);
				// Same handling as case 6 for drive types: sentinel means 无; otherwise the list is
				// parsed.
				if (Qudong_data.equals("4500001")) {
					qudong_way.setText("无");
				} else {
					carInfo = new CarInfo();
					try {
						JSONArray array = new JSONArray(Qudong_data);
						JSONObject obj = null;
						for (int i = 0; i < array.length(); i++) {
							obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setDrive(obj.getString("drive"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Only the last array element is checked. If its drive value is empty the
					// field shows 无; otherwise the field keeps its current text until the user
					// picks from Qudong_data.
					if ("".equals(carInfo.getDrive())) {
						qudong_way.setText("无");
					}
				}

				break;

			case 8:
				String Json8 = msg.obj.toString();
				Regist regist8 = ReadJson.readJsonToMap(Json8);
				Change_data = regist8.getData();
				System.out.println("车辆详细信息-----Info_data----变速箱----"
						+ Change_data);
				// Gearbox list, handled the same way, with the last element's gearboxtype deciding
				// whether 无 is shown.
				if (Change_data.equals("4500001")) {
					biansu_xiang.setText("无");
				} else {
					carInfo = new CarInfo();
					try {
						JSONArray array = new JSONArray(Change_data);
						JSONObject obj = null;
						for (int i = 0; i < array.length(); i++) {
							obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setGearboxtype(obj.getString("gearboxtype"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if ("".equals(carInfo.getGearboxtype())) {
						biansu_xiang.setText("无");
					}
				}

				break;

			case 9:
				String Json9 = msg.obj.toString();
				Regist regist9 = ReadJson.readJsonToMap(Json9);
				Getair_data = regist9.getData();
				System.out.println("车辆详细信息-----Info_data----驱动方式----"
						+ Getair_data);
				// Intake list, handled the same way, keyed by enginetype.
				if (Getair_data.equals("4500001")) {
					jinqi_way.setText("无");
				} else {
					carInfo = new CarInfo();
					try {
						JSONArray array = new JSONArray(Getair_data);
						JSONObject obj = null;
						for (int i = 0; i < array.length(); i++) {
							obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setEnginetype(obj.getString("enginetype"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if ("".equals(carInfo.getEnginetype())) {
						jinqi_way.setText("无");
					}

				}
				break;

			case 10:
				String Json10 = msg.obj.toString();
				Regist regist10 = ReadJson.readJsonToMap(Json10);
				Pail_data = regist10.getData();
				System.out.println("车辆详细信息-----Pail_data----排量----" + Pail_data);
				// Displacement list, handled the same way, keyed by cubage.
				if (Pail_data.equals("4500001")) {
					car_pailiang.setText("无");
				} else {
					carInfo = new CarInfo();
					try {
						JSONArray array = new JSONArray(Pail_data);
						JSONObject obj = null;
						for (int i = 0; i < array.length(); i++) {
							obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setCubage(obj.getString("cubage"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if ("".equals(carInfo.getCubage())) {
						car_pailiang.setText("无");
					}

				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * 获取汽车品牌服务器通信线程
	 * 
	 */
	class GetCar_Thread extends Thread {

		/**
		 * POSTs an empty parameter list to the brand endpoint. Only a non-null reply is sent to
		 * the handler as message 0; with no reply, brand_data stays null.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=new_get_car_brand";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			String json = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("汽车品牌-----------JSON------" + json);
			if (json != null) {
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what = 0;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 稍后关闭加载对话框
	 * 
	 */
	class Dailog_Thread extends Thread {

		/**
		 * Waits about 100 ms, then asks the handler to dismiss the progress dialog. If the thread
		 * is interrupted, no message is sent and the dialog stays.
		 */
		@Override
		public void run() {
			try {
				sleep(100);
				handler.sendEmptyMessage(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 获取车辆型号
	 * 
	 */
	class GetCarType_Thread extends Thread {

		/**
		 * Reads Brand_Data, which onActivityResult set before starting this thread, and posts the
		 * series reply as message 1.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=new_get_car_series";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("brand", Brand_Data));// 汽车品牌
			String json = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("获取车辆型号-----线程------json---" + json);
			if (json != null) {
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what = 1;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取车辆厂牌型号
	 * 
	 */
	class GetCarInfo_Thread extends Thread {

		/**
		 * Sends the picked series with an empty type; the reply goes to handler case 6.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_car_type";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("car_series", Type_Data));// 车辆型号
			parameters.add(new BasicNameValuePair("type", ""));// 4进气方式，3变速箱，2驱动方式，1排量，空为厂牌型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				System.out.println("-------------厂牌型号-------------------"
						+ JSON);
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 6;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取车辆驱动方式
	 * 
	 */
	class GetCarInfo_Qudong extends Thread {

		/**
		 * Sends type "2" for the picked series; the reply goes to handler case 7.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url + "index.php?g=api&m=Sales&a=get_car_type";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("car_series", Type_Data));// 车辆型号
			parameters.add(new BasicNameValuePair("type", "2"));// 4进气方式，3变速箱，2驱动方式，1排量，空为厂牌型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				System.out.println("获取车的详细信息-----线程------JSON---驱动方式----"
						+ JSON);
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 7;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取车辆变速箱
	 * 
	 */
	class GetCarInfo_Change extends Thread {

		/**
		 * Sends type "3"; the reply goes to handler case 8.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_car_type";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("car_series", Type_Data));// 车辆型号
			parameters.add(new BasicNameValuePair("type", "3"));// 4进气方式，3变速箱，2驱动方式，1排量，空为厂牌型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				System.out.println("获取车的详细信息-----线程------JSON---" + JSON);
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 8;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取车辆进气方式
	 * 
	 */
	class GetCarInfo_Air extends Thread {

		/**
		 * Sends type "4"; the reply goes to handler case 9.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_car_type";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("car_series", Type_Data));// 车辆型号
			parameters.add(new BasicNameValuePair("type", "4"));// 4进气方式，3变速箱，2驱动方式，1排量，空为厂牌型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				System.out.println("获取车的详细信息-----线程------JSON---" + JSON);
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 9;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取车辆排量
	 * 
	 */
	class GetCarInfo_Pail extends Thread {

		/**
		 * Sends type "1"; the reply goes to handler case 10.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_car_type";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("car_series", Type_Data));// 车辆型号
			parameters.add(new BasicNameValuePair("type", "1"));// 4进气方式，3变速箱，2驱动方式，1排量，空为厂牌型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			if (JSON != null) {
				System.out.println("获取车的详细信息-----线程------JSON---" + JSON);
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 10;
				handler.sendMessage(msg);

			}
		}

	}

	/**
	 * 获取汽车价格
	 * 
	 */
	class GetCarPrice_Thread extends Thread {

		/**
		 * Uses a different endpoint than the detail threads and sends both brand and series; the
		 * reply goes to handler case 4 as price_data.
		 */
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_new_car_price";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// Brand_Data is whatever brand was last picked. A series picked without picking a
			// brand in this session sends a null brand.
			parameters.add(new BasicNameValuePair("brand", Brand_Data));// 获取品牌
			parameters.add(new BasicNameValuePair("car_xi_name", Type_Data));// 车辆型号
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("获取新车价格-----线程------JSON---" + JSON);
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 4;
				handler.sendMessage(msg);

			}
		}

	}

}
