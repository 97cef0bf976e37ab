/*
 * Second screen of a multi-step vehicle form. It collects a car's brand, series, factory model,
 * drive, gearbox, intake, displacement, VIN, engine number, plate, purchase date, price range,
 * new-car price, mileage, original warranty years and mileage, and usage. It then forwards these,
 * together with the customer details received from the previous screen, to YanBao3Activity. Each
 * selectable field opens a picker activity with startActivityForResult, and the chosen value comes
 * back through onActivityResult. Background threads post to the server and pass the JSON to the
 * shared handler on the main thread, which stores each reply for the matching picker. Choosing a
 * brand refetches the series list, and choosing a series refetches the model, drive, gearbox,
 * intake, displacement and price lists. When a yanbao_data extra is present, the form is prefilled
 * from it and the record's id and type are passed along.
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
 * The activity is its own click listener, so onClick dispatches on view id for every view
 * registered in initView.
 */
public class YanBao2Activity1 extends Activity implements View.OnClickListener{
	/**
	 * These TextViews show picker results; their text is what the Next button validates and sends,
	 * so an empty text counts as a missing field.
	 */
	TextView car_brand,car_type,pai_type,qudong_way,biansu_xiang,jinqi_way,car_pailiang,car_price_qujian,using_xz_text
	,year_limit_text,car_zhibaolic_text;
	TextView use_xingzhi;
	LinearLayout insurance_return,birthday_linear;
	Button insurance1_back,insurance1_next,carnumber_btn;
	EditText car_vin,fadongji_number,car_number,car_licheng,newCarPrice_edit;
	Intent intent;
	ProgressDialog progressDialog; 
	/**
	 * Brand_Data and Type_Data hold the chosen brand and series and are read by the fetch threads
	 * as request parameters. The other fields here hold raw data strings from server replies that
	 * are handed to picker screens. Type_Data and Type_data are different fields.
	 */
	String Brand_Data,Type_Data,Info_data,Qudong_data,Change_data,Getair_data,Pail_data,price_data,Type_data;
	/**
	 * brand_data (lower case, separate from Brand_Data) receives the brand list in handler case 0
	 * and is handed to the brand picker.
	 */
	String brand_data,type_name;
	TextView birthday_text;
	
	String sale_way_sql;
	String product_class_sql;
	String yanabo_type_sql;
	String using_data;
	String zhouqi_sql;
	String zhouqi_name;
	
	
	String customerName,zjType,zjNumber,Telephone,Address,yzcode,chezhuName,customer_x,E_mail;
	String address,telephone,e_mail,chezhu_name;
	String baoyang_count_name,using,card_number,type,email_code;
	String baoyang_customer_sql;
	String vip_number,vip_name,customer;
	/**
	 * Set either from the prefill JSON or from the price-range picker result, and forwarded
	 * alongside the range label.
	 */
	String car_price_code;
	String car_price_start,car_price_end;
	String yanbao_product_type_sql;
	String baoxiu_qudao_sql;
	String yanbao_data;
	String id;
	CarInfo carInfo;
	/**
	 * Written only while the Next button validates the price; as fields they keep the values of an
	 * earlier press.
	 */
	boolean is_price;
	int qujian_start,qujian_end;
	String qujian_startString,qujian_endString;
	/**
	 * Raw warranty values as returned by the pickers or the prefill JSON; the TextViews may show
	 * them with a unit suffix, but the Next button sends these raw values.
	 */
	String zhibao_year_value,zhibao_lic_value;
	String zhibao_year_sql,zhibao_lic_sql;
    String baoyang_count_sql;
    /**
     * Purchase date in the form sent as buycardate; the label text is only checked for emptiness.
     */
    String birthday_text_str;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao2);
		new GetCar_Thread().start();
		initView();
	}
	/**
	 * Reads the extras passed by the previous screen, binds views and click listeners, and
	 * prefills the form when yanbao_data is present.
	 */
	public void initView(){
		intent = getIntent();
		// Most of these extras are not used on this screen except to be forwarded unchanged to
		// YanBao3Activity or handed to a picker.
		baoyang_customer_sql = intent.getStringExtra("baoyang_customer_sql");
		yanbao_product_type_sql = intent.getStringExtra("yanbao_product_type_sql");
		baoxiu_qudao_sql = intent.getStringExtra("baoxiu_qudao_sql");
		
	
		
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
		using_data = intent.getStringExtra("baoyang_customer_sql");
		 
		baoyang_count_sql  = intent.getStringExtra("baoyang_count_sql");
		zhouqi_sql = intent.getStringExtra("zhouqi_sql");
		yanabo_type_sql = intent.getStringExtra("yanabo_type_sql");
		product_class_sql = intent.getStringExtra("product_class_sql");
		sale_way_sql = intent.getStringExtra("sale_way_sql");
		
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
		car_price_qujian = (TextView) findViewById(R.id.yanbao_car_price_qujian );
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
	    
	
		// initData must run after every view is bound, because it writes straight into them.
		yanbao_data = intent.getStringExtra("yanbao_data");
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		System.out.println("ynbao2---------id-------"+id+"-----type----------"+type);
		if(yanbao_data != null){
			initData();
		}
	}
	
	/**
	 * Fills each field from the yanbao_data JSON and starts the same fetches that manual brand and
	 * series choices would trigger, so the pickers have data in edit mode.
	 */
	public void initData(){
		try {
			// getString throws JSONException when a key is absent; the catch then skips every
			// later field, while fields already set keep their values.
			JSONObject jsonObject = new JSONObject(yanbao_data);
			System.out.println("延保2-------数据data----------"+yanbao_data);
			String car_brands = jsonObject.getString("car_brand");
			System.out.println("延保2---car_brands--------"+car_brands);
			// Brand_Data is assigned before the thread starts because run() reads the field.
			// Thread.start makes writes made before it visible to the new thread.
			Brand_Data = car_brands;
			car_brand.setText(car_brands);
			new GetCarType_Thread().start();
			
			String car_types = jsonObject.getString("car_type");
			System.out.println("延保2---car_type--------"+car_type);
			// Type_Data is assigned first for the same reason: all six threads started below read
			// it as the car_series or car_xi_name parameter.
			Type_Data = car_types;
			car_type.setText(car_types);
			new GetCarInfo_Thread().start();
	        new GetCarInfo_Qudong().start();
	        new GetCarInfo_Change().start();
	        new GetCarInfo_Air().start();
	        new GetCarInfo_Pail().start();
	        new GetCarPrice_Thread().start();
			
			String factory_type = jsonObject.getString("factory_type");
			pai_type.setText(factory_type);
			
			String driving_type = jsonObject.getString("driving_type");
			qudong_way.setText(driving_type);
			
			String gear_box = jsonObject.getString("gear_box");
			biansu_xiang.setText(gear_box);
			
			String intake = jsonObject.getString("intake");
			jinqi_way.setText(intake);
			
			String output = jsonObject.getString("output");
			car_pailiang.setText(output);
			
			String car_code = jsonObject.getString("car_code");
			car_vin.setText(car_code);
			
			String engine_num = jsonObject.getString("engine_num");
			fadongji_number.setText(engine_num);
			
			String plate_number = jsonObject.getString("plate_number");
			// The first character goes on the province button and characters 1 to 6 go into the
			// number field; a 7-character plate splits 1 + 6. A plate shorter than 7 characters
			// throws StringIndexOutOfBoundsException, which this catch does not handle.
			String province = plate_number.substring(0,1);
			carnumber_btn.setText(province);
			String number = plate_number.substring(1,7);
			car_number.setText(number);
			
			String addcar_time = jsonObject.getString("addcar_time");
			birthday_text.setText(addcar_time);
			System.out.println("延保2--------addcar_time-----"+addcar_time);
			// The prefilled value serves as both the label and the sent value, whereas a date
			// picked later uses two different formats.
			birthday_text_str = addcar_time;
			
			
			
			String new_car_price = jsonObject.getString("new_car_price");
			car_price_qujian.setText(new_car_price);
			
			car_price_code = jsonObject.getString("new_car_price_code");
			System.out.println("--------价格区间----------延保2----------new_car_price-----------"+new_car_price);
			System.out.println("--------价格区间代码----------延保2----------car_price_code-----------"+car_price_code);
			
			String car_price = jsonObject.getString("car_price");
			newCarPrice_edit.setText(car_price);
			System.out.println("--------价格输入框----------延保2----------car_price-----------"+car_price);
			
			String cruuent_mi = jsonObject.getString("cruuent_mi");
			car_licheng.setText(cruuent_mi);
			
			// The raw year count is kept for sending, while the label gets the 年 suffix; the
			// lichen value below is treated the same way with 公里.
			String car_bao_year = jsonObject.getString("car_bao_year");
			year_limit_text.setText(car_bao_year+"年");
			zhibao_year_value = car_bao_year;
			
			String car_bao_lichen = jsonObject.getString("car_bao_lichen");
			car_zhibaolic_text.setText(car_bao_lichen+"公里");
			zhibao_lic_value = car_bao_lichen;
			
			String shiyong_xinzhi = jsonObject.getString("shiyong_xinzhi");
			using_xz_text.setText(shiyong_xinzhi);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Opens a date picker starting at today's date; the chosen date updates both the label and
	 * birthday_text_str.
	 */
	public void GetBirthDay(){
		 Calendar c = Calendar.getInstance();
		 int Year = c.get(Calendar.YEAR); 
		 int MonthOfYear = c.get(Calendar.MONTH);
		 int DayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		 DatePickerDialog dpd = new DatePickerDialog(YanBao2Activity1.this,
				 new DatePickerDialog.OnDateSetListener(){
                      public void onDateSet(DatePicker datePicker, int year,
                    		  int monthOfYear,int dayOfMonth) {
                		  // monthOfYear is zero-based, hence +1. For year Y, month index 2 and day
                		  // 5, the label shows Y年3月5日 and the stored string is Y-3-5, without zero
                		  // padding.
                		  birthday_text.setText(year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日");      
                		  birthday_text_str = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                	  }  
			}, Year, MonthOfYear, DayOfMonth);  
		 dpd.show();
	 }  
	
	
	@Override
	public void onClick(View v) {
		// Picker branches pass request codes 2 to 13. onActivityResult switches on the result
		// code, so each picker must return the same number as its result code.
		switch(v.getId()){
		
		//省份
		case R.id.carnumber_btn:{
			// Province picker for the plate prefix; the returned text replaces the button label,
			// which the Next button joins with the number.
			Intent intent = new Intent(YanBao2Activity1.this,Count_carnumber.class);
			YanBao2Activity1.this.startActivityForResult(intent, 2);
			break;
		}
		
		//时间
		case R.id.birthday_linear:{
			GetBirthDay();
			break;
		}
		case R.id.yanbao_insurance_return:{
			finish();
			break;
		}
		case R.id.yanbao_car_brand:{
			//汽车品牌
			progressDialog=ProgressDialog.show(YanBao2Activity1.this,"Loading......","正在加载，请稍后",true,false);
		    Dailog_Thread dailog_Thread = new Dailog_Thread();
		    dailog_Thread.start();
			intent = new Intent(YanBao2Activity1.this,Car_Brand1.class);
			// brand_data is whatever the brand reply stored so far; if that reply has not arrived,
			// the extra is null.
			intent.putExtra("brand_data", brand_data);
			startActivityForResult(intent, 4);
			break;			
		}
		case R.id.yanbao_car_type:{
			// The series picker opens only once a brand label is set, since Type_data comes from a
			// brand-based request.
			String car = car_brand.getText().toString();
			if(!car.equals("")){
				intent = new Intent(YanBao2Activity1.this,Car_Type1.class);
				intent.putExtra("Type_data", Type_data);
				YanBao2Activity1.this.startActivityForResult(intent, 5);
				break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
			    break;
				}
		}
		case R.id.yanbao_pai_type:{
			String cars = car_brand.getText().toString();
			String cars_class = car_type.getText().toString();
			// Needs both brand and series; when both are empty, the brand toast is the one shown.
			if(!cars.equals("") && !cars_class.equals("")){
				intent = new Intent(YanBao2Activity1.this,typess.class);
				intent.putExtra("Info_data", Info_data);
				YanBao2Activity1.this.startActivityForResult(intent, 6);
				break;
			}else if(cars.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
			    break;
			}else if(cars_class.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}
		}
		case R.id.yanbao_qudong_way:{
			// 驱动方式
			String cars2 = car_brand.getText().toString();
			String cars_class2 = car_type.getText().toString();
			if(!cars2.equals("") && !cars_class2.equals("")){
				intent = new Intent(YanBao2Activity1.this,qudong.class);
				// Every attribute picker reads its list from the same extra key, Info_data, but
				// each branch puts in the payload from its own fetch.
				intent.putExtra("Info_data", Qudong_data);
				YanBao2Activity1.this.startActivityForResult(intent, 7);
				break;
			}else if(cars2.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
				break;
			}else if(cars_class2.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}			
		}
		case R.id.yanbao_biansu_xiang:{
			// 变速箱
			String cars3 = car_brand.getText().toString();
			String cars_class3 = car_type.getText().toString();
			if(!cars3.equals("") && !cars_class3.equals("")){
				intent = new Intent(YanBao2Activity1.this,bianshu.class);
				intent.putExtra("Info_data", Change_data);
				YanBao2Activity1.this.startActivityForResult(intent, 8);
				break;
			}else if(cars3.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
				break;
			}else if(cars_class3.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}			
		}
		case R.id.yanbao_jinqi_way:{
			//进气方式
			String cars4 = car_brand.getText().toString();
			String cars_class4 = car_type.getText().toString();
			if(!cars4.equals("") && !cars_class4.equals("")){
				intent = new Intent(YanBao2Activity1.this,getAir.class);
				intent.putExtra("Info_data", Getair_data);
				YanBao2Activity1.this.startActivityForResult(intent, 9);
				break;
			}else if(cars4.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
				break;
			}else if(cars_class4.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}	
		}
		case R.id.yanbao_car_pailiang:{
			// 排量
			String cars5 = car_brand.getText().toString();
			String cars_class5 = car_type.getText().toString();
			if(!cars5.equals("") && !cars_class5.equals("")){
				intent = new Intent(YanBao2Activity1.this,Pailiang.class);
				intent.putExtra("Info_data", Pail_data);
				YanBao2Activity1.this.startActivityForResult(intent, 10);
				break;
			}else if(cars5.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
				break;
			}else if(cars_class5.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}			
		}
		case R.id.yanbao_car_price_qujian:{
			//汽车价格区间
			String cars6 = car_brand.getText().toString();
			String cars_class6 = car_type.getText().toString();
			if(!cars6.equals("") && !cars_class6.equals("")){
				// The price-range picker gets price_data, which GetCarPrice_Thread fetched for the
				// current brand and series.
				intent = new Intent(YanBao2Activity1.this,CarPrice.class);
				intent.putExtra("price_data", price_data);
				YanBao2Activity1.this.startActivityForResult(intent, 11);
				break;
			}else if(cars6.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌", Toast.LENGTH_SHORT).show();
				break;
			}else if(cars_class6.equals("")){
				Toast.makeText(YanBao2Activity1.this, "请先选择车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}else{
				Toast.makeText(YanBao2Activity1.this, "请先选择汽车品牌和车辆型号", Toast.LENGTH_SHORT).show();
			    break;
			}						
		}
		//原车质保年限
		case R.id.year_limit_text:{
			// The warranty pickers do not depend on brand or series; they only receive the list
			// string forwarded from the previous screen.
			intent = new Intent(YanBao2Activity1.this,Zhibao_year.class);
			intent.putExtra("zhibao_year_sql", zhibao_year_sql);
			System.out.println("延保2-------------原车质保年限--sql---------"+zhibao_year_sql);
			startActivityForResult(intent, 12);
			break;
		}
		//原车质保里程
		case R.id.car_zhibaolic_text:{
			intent = new Intent(YanBao2Activity1.this,Zhibao_lic.class);
			intent.putExtra("zhibao_lic_sql", zhibao_lic_sql);
			startActivityForResult(intent, 13);
			break;
		}
		case R.id.using_xz_text:{
			// The usage picker receives the list string from the baoyang_customer_sql extra and
			// answers with result code 3.
			intent = new Intent(YanBao2Activity1.this,Customer.class);
			intent.putExtra("baoyang_customer_sql", baoyang_customer_sql);
			startActivityForResult(intent, 3);
			break;
		}
		case R.id.yanbao_insurance1_back:{
			finish();
			break;
		}
		//下一步
		case R.id.yanbao_insurance1_next:{
			String Brands = car_brand.getText().toString();
			String Types = car_type.getText().toString();
			String Car_types = pai_type.getText().toString();
			String Driver = qudong_way.getText().toString();
			String Bsx = biansu_xiang.getText().toString();
			String Getway = jinqi_way.getText().toString();
			String Pail = car_pailiang.getText().toString();
			String Vin = car_vin.getText().toString();
			// Only the VIN length is checked: exactly 17 characters, with any characters allowed.
			int Vin_length = Vin.length();
			String Fadongji = fadongji_number.getText().toString();
			String CarNumber = car_number.getText().toString();
			String province = carnumber_btn.getText().toString();
			// The regex runs on province plus number, so the button text must be a single CJK
			// character and the number field must be exactly six characters, the first an
			// uppercase letter.
			String CarNumber_all = province + CarNumber;
			//车牌号：一个汉字 + 一个大写字母 + 五位大写字母、数字或下划线
			Pattern p = Pattern.compile("^[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}$");
			Matcher m = p.matcher(CarNumber_all);
			String Buycardate = birthday_text.getText().toString();
			String Carprice_qujian = car_price_qujian.getText().toString();
			System.out.println("延保2----------下一步----------价格区间-------------"+Carprice_qujian);
			String New_Car_Price = newCarPrice_edit.getText().toString();
			System.out.println("延保2----------下一步----------新车价格-------------"+New_Car_Price);
			String price = newCarPrice_edit.getText().toString()+"0000";
			System.out.println("新车价格---------------"+price);
			int prices = 0;
			try {
				// A non-integer entry, such as an empty field or a decimal, throws
				// NumberFormatException, which sets is_price to false.
				prices = Integer.parseInt(newCarPrice_edit.getText().toString());//输入的金额
				int qujian_length = Carprice_qujian.length();
				//判断选择价格区间的长度
				if(qujian_length == 6){
					 qujian_startString = Carprice_qujian.substring(0, 2);
					 qujian_endString = Carprice_qujian.substring(3, 5);
				}
				if(qujian_length == 7){
					 qujian_startString = Carprice_qujian.substring(0, 2);
					 qujian_endString = Carprice_qujian.substring(3, 6);
				}
				if(qujian_length == 8){
					 qujian_startString = Carprice_qujian.substring(0, 3);
					 qujian_endString = Carprice_qujian.substring(4, 7);
				}
				// If the length is not 6, 7 or 8, the strings keep an earlier press's values. On a
				// first press they are null, and Integer.parseInt(null) throws
				// NumberFormatException, so is_price becomes false.
				qujian_start = Integer.parseInt(qujian_startString);//区间小的
				qujian_end = Integer.parseInt(qujian_endString);//区间大的
				// Equivalent to start <= prices <= end. With range 15 to 30, entries of 15, 20 and
				// 30 pass, and 14 or 31 fail.
				is_price = (prices > qujian_start && prices < qujian_end) || prices == qujian_start || prices == qujian_end;
			} catch (NumberFormatException e) {
				is_price = false;
			}
			System.out.println("prices:----"+prices+"----qujian_start:"+qujian_start+"----qujian_end:"+qujian_end+"----");
			
			
			
			String Licheng = car_licheng.getText().toString();
			String Zhibao_year1 = year_limit_text.getText().toString();
			String Zhibao_lic1 =    car_zhibaolic_text.getText().toString();
			String Using_xz = using_xz_text.getText().toString();
			// One combined check decides the path. On failure, each failing test below shows its
			// own toast, so several toasts may queue in turn.
			if(Brands.equals("") || Types.equals("") || Driver.equals("") || Bsx.equals("") || Getway.equals("") ||
					Pail.equals("") || Vin_length != 17 || Fadongji.equals("") || !m.matches() || Buycardate.equals("") 
					|| Carprice_qujian.equals("") || New_Car_Price.equals("") || !is_price || Licheng.equals("") || Zhibao_year1.equals("") || Zhibao_lic1.equals("") || Using_xz.equals("")){
				if(Brands.equals("")){
					Toast.makeText(this, "汽车品牌不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Types.equals("")){
					Toast.makeText(this, "车辆型号不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Driver.equals("")){
					Toast.makeText(this, "驱动方式不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Bsx.equals("")){
					Toast.makeText(this, "变速箱不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Getway.equals("")){
					Toast.makeText(this, "进气方式不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Pail.equals("")){
					Toast.makeText(this, "排量不能为空", Toast.LENGTH_SHORT).show();	
				}
				// An empty VIN also fails the length test, so both the empty and the length toasts
				// appear.
				if(Vin.equals("")){
					Toast.makeText(this, "车辆识别码不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Vin_length != 17){
					Toast.makeText(this, "车辆识别码长度必须为17位", Toast.LENGTH_SHORT).show();	
				}
				if(Fadongji.equals("")){
					Toast.makeText(this, "发动机号不能为空", Toast.LENGTH_SHORT).show();	
				}
				// Only one plate toast is shown: the empty message takes precedence over the
				// format message.
				if(CarNumber_all.equals("")){
					Toast.makeText(this, "车牌号码不能为空", Toast.LENGTH_SHORT).show();	
				}else if(!m.matches()){
					Toast.makeText(this, "车牌号码不正确", Toast.LENGTH_SHORT).show();	
				}
				
				if(Buycardate.equals("")){
					Toast.makeText(this, "购车日期不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Carprice_qujian.equals("")){
					Toast.makeText(this, "汽车价格区间不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(New_Car_Price.equals("")){
					Toast.makeText(this, "新车价格不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(!is_price){
					Toast.makeText(this, "新车价格输入不正确", Toast.LENGTH_SHORT).show();	
				}
				
				if(Licheng.equals("")){
					Toast.makeText(this, "当前里程不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Zhibao_year1.equals("")){
					Toast.makeText(this, "原车质保年限不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Zhibao_lic1.equals("")){
					Toast.makeText(this, "原车质保里程不能为空", Toast.LENGTH_SHORT).show();	
				}
				if(Using_xz.equals("")){
					Toast.makeText(this, "使用性质不能为空", Toast.LENGTH_SHORT).show();	
				}
			}else{
				// Success path: the customer extras keep their names from the previous screen,
				// except telephone, address and email, which are renamed with capitals.
				intent = new Intent(this,YanBao3Activity.class);
				//客户基本信息
				intent.putExtra("customerName", customerName);
				intent.putExtra("zjType", zjType);
				intent.putExtra("zjNumber", zjNumber);
				intent.putExtra("Telephone", Telephone);
				intent.putExtra("Address", Address);
				intent.putExtra("yzcode", yzcode);
				intent.putExtra("chezhuName", chezhuName);
				intent.putExtra("customer_x", customer_x);
				intent.putExtra("E_mail", E_mail);
				//车辆信息
				intent.putExtra("brands", Brands);
				intent.putExtra("types", Types);
				intent.putExtra("car_types", Car_types);
				intent.putExtra("driver", Driver);
				intent.putExtra("bsx", Bsx);
				intent.putExtra("getway", Getway);
				intent.putExtra("pail", Pail);
				intent.putExtra("vin", Vin);
				intent.putExtra("fadongji", Fadongji);
				intent.putExtra("carNumber", CarNumber_all);
				// The machine-form date is sent here, not the label text that was validated above.
				intent.putExtra("buycardate", birthday_text_str);
				intent.putExtra("car_price_qujian", Carprice_qujian);
				intent.putExtra("car_price_code", car_price_code);
				intent.putExtra("new_car_price", New_Car_Price);
				// The raw warranty values are sent, not the labels with unit suffixes.
				intent.putExtra("zhibao_year", zhibao_year_value);
				intent.putExtra("zhibao_lic", zhibao_lic_value);
				intent.putExtra("licheng", Licheng);
				intent.putExtra("using_xz", Using_xz);
				
				intent.putExtra("yanabo_type_sql", yanabo_type_sql);
				intent.putExtra("product_class_sql", product_class_sql);
				intent.putExtra("sale_way_sql", sale_way_sql);
				intent.putExtra("yanbao_product_type_sql", yanbao_product_type_sql);
				intent.putExtra("baoxiu_qudao_sql", baoxiu_qudao_sql);
				// The edit-mode identifiers travel on only when this screen was prefilled.
				if(yanbao_data != null){
				intent.putExtra("yanbao_data", yanbao_data);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
				}
				
				// This activity is not finished, so going back from the next screen returns to the
				// filled form.
				startActivity(intent);
			}
			break;
		}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){	
		case 2:{
			String city_name = data.getStringExtra("city");
			carnumber_btn.setText(city_name);
			break;
		}
		//使用性质
		case 3:{
			String using_name = data.getStringExtra("baoyang_customer_name");
			using_xz_text.setText(using_name);
			break;
		}
		//汽车品牌
		case 4:{
			// A new brand refetches the series list. The labels for series and the dependent
			// fields are left as they were.
			Brand_Data = data.getStringExtra("Car_Brand");
			car_brand.setText(Brand_Data);
			GetCarType_Thread getCarType_Thread = new GetCarType_Thread();
			getCarType_Thread.start();
			break;
		}
		//车辆型号
		case 5:{
			// The six fetches run concurrently and their replies may arrive in any order; each
			// writes only its own field and handler case.
			Type_Data = data.getStringExtra("Car_Type");
			car_type.setText(Type_Data);
			GetCarInfo_Thread getCarInfo_Thread = new GetCarInfo_Thread();
			getCarInfo_Thread.start();
			
			GetCarInfo_Qudong getCarInfo_Qudong = new GetCarInfo_Qudong();
			getCarInfo_Qudong.start();
			
			GetCarInfo_Change getCarInfo_Change = new GetCarInfo_Change();
			getCarInfo_Change.start();
			
			GetCarInfo_Air getCarInfo_Air = new GetCarInfo_Air();
			getCarInfo_Air.start();
			
			GetCarInfo_Pail getCarInfo_Pail = new GetCarInfo_Pail();
			getCarInfo_Pail.start();
			
			GetCarPrice_Thread getCarPrice_Thread = new GetCarPrice_Thread();
			getCarPrice_Thread.start();
			break;
		}
		//厂牌型号
		case 6:{
			String carType = data.getStringExtra("CarType");
			pai_type.setText(carType);
			break;
		}
		//驱动方式
		case 7:{
			String QUdong = data.getStringExtra("QUdong");
			qudong_way.setText(QUdong);
			break;
		}
		//变速箱
		case 8:{
			String bianshu = data.getStringExtra("Bianshu");
			biansu_xiang.setText(bianshu);
			break;
		}
		//进气方式
		case 9:{
			String enginetype = data.getStringExtra("enginetype");
			jinqi_way.setText(enginetype);
			break;
		}
		//排量
		case 10:{
			String cubage = data.getStringExtra("cubage");
			car_pailiang.setText(cubage);
			break;
		}
		//汽车价格区间
		case 11:{
			String newcarprice = data.getStringExtra("New_car_price");
			// The range code and its label are updated together, so the code sent on Next matches
			// the label that was validated.
			car_price_code = data.getStringExtra("car_price_code");
			car_price_qujian.setText(newcarprice);
			break;
		}
		//原车质保年限
		case 12:{
			String zhibao_year = data.getStringExtra("zhibao_year");
			// The label shows the picker's display text, while the value field keeps the raw value
			// that is sent on Next.
			zhibao_year_value = data.getStringExtra("zhibao_year_value");
			System.out.println("延保2-------------原车质保年限--value---------"+zhibao_year_value);
			year_limit_text.setText(zhibao_year);
			break;
		}
		//原车质保里程
		case 13:{
			String zhibao_lic = data.getStringExtra("zhibao_lic");
			zhibao_lic_value = data.getStringExtra("zhibao_lic_value");
			car_zhibaolic_text.setText(zhibao_lic);
			break;
		}
		
		
		}
		// The superclass is called after the local handling for every result.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	//保存数据
	public void setData(String Carbrand,String Cartype,String Cartypes,String Drive,String BSx,String Getair,
			             String OUtput,String VIn,String FDj,String CArnumber,String Buycar_date,String CarPrice,String Lic,String YongTu,String privance){
    	SharedPreferences sp = getSharedPreferences("myPreference", 0);  
    	SharedPreferences.Editor editor = sp.edit();  
    	editor.putString("Carbrand", Carbrand);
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
    	editor.commit(); 
    	
        }
	
	
	/**
	 * Restores the fields saved by setData, with "" as the default for absent keys. It restores
	 * the price-range label but not car_price_code or the raw warranty values.
	 */
	public void getdata(){
		SharedPreferences sp = getSharedPreferences("myPreference", 0);  
		String Carbrand = sp.getString("Carbrand", "");
		String  Cartype = sp.getString("Cartype", "");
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
	
		
		/*
		 * 汽车品牌
		 */
		class GetCar_Thread extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=new_get_car_brand";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				String json = httpRequest.httpPostRequest(uri, params);
				System.out.println("汽车品牌-----------JSON------"+json);
				if(json != null){
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what = 0;
				handler.sendMessage(msg);
				}
			}			
		}	
		
		/*
		 * 车辆型号
		 */
		class GetCarType_Thread extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=new_get_car_series";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				// Brand_Data is read when run() executes, not when the thread object is created.
				params.add(new BasicNameValuePair("brand", Brand_Data));
				String json = httpRequest.httpPostRequest(uri, params);
				System.out.println("获取车辆型号-----线程------json---"+json);
				if(json != null){
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 1;
					handler.sendMessage(msg);
					}
			}			
		}
		
		/*
		 * 厂牌型号
		 */
		class GetCarInfo_Thread extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				// All five attribute threads call the same get_car_type action and differ only in
				// the type parameter ("" model, "1" displacement, "2" drive, "3" gearbox, "4"
				// intake) and in their message codes 6, 10, 7, 8 and 9.
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_car_type";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("car_series", Type_Data));
				params.add(new BasicNameValuePair("type", ""));
				String json = httpRequest.httpPostRequest(uri, params);
				if(json != null){
					System.out.println("-------------厂牌型号-------------------"+json);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 6;
					handler.sendMessage(msg);
					}
			}			
		}
		/*
		 * 驱动方式
		 */
		class GetCarInfo_Qudong extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_car_type";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("car_series", Type_Data));
				params.add(new BasicNameValuePair("type", "2"));
				String json = httpRequest.httpPostRequest(uri, params);
				if(json != null){
					System.out.println("获取车的详细信息-----线程------JSON---驱动方式----"+json);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 7;
					handler.sendMessage(msg);
					}
			}			
		}
		
		/*
		 * 变速箱型号----------8
		 */
		class GetCarInfo_Change extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_car_type";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("car_series", Type_Data));
				params.add(new BasicNameValuePair("type", "3"));
				String json = httpRequest.httpPostRequest(uri, params);
				if(json != null){
					System.out.println("获取车的详细信息-----线程------JSON---"+json);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 8;
					handler.sendMessage(msg);
					}
			}			
		}
		/*
		 * 进气方式
		 */
		class GetCarInfo_Air extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_car_type";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("car_series", Type_Data));
				params.add(new BasicNameValuePair("type", "4"));
				String json = httpRequest.httpPostRequest(uri, params);
				if(json != null){
					System.out.println("获取车的详细信息-----线程------JSON---"+json);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 9;
					handler.sendMessage(msg);
					}
			}			
		}
		
		/*
		 * 排量
		 */
		class GetCarInfo_Pail extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_car_type";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("car_series", Type_Data));
				params.add(new BasicNameValuePair("type", "1"));
				String json = httpRequest.httpPostRequest(uri, params);
				if(json != null){
					System.out.println("获取车的详细信息-----线程------JSON---"+json);
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 10;
					handler.sendMessage(msg);
					}
			}			
		}
		/*
		 * 新车价格区间
		 */
		class GetCarPrice_Thread extends Thread{
			@Override
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url+"index.php?g=api&m=Sales&a=get_new_car_price";
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				// The price lookup needs both the brand and the series, so it is restarted after
				// each series choice.
				params.add(new BasicNameValuePair("brand", Brand_Data));
				params.add(new BasicNameValuePair("car_xi_name", Type_Data));
				String json = httpRequest.httpPostRequest(uri, params);
				System.out.println("获取新车价格-----线程------JSON---"+json);
				if(json != null){
					Message msg = handler.obtainMessage();
					msg.obj = json;
					msg.what = 4;
					handler.sendMessage(msg);
					}
			}			
		}
				
		/**
		 * Created during activity construction on the main thread; the no-argument Handler binds
		 * to that thread's Looper, so handleMessage may update views. Codes: 0 brand, 1 series, 3
		 * dismiss dialog, 4 price, 6 to 10 attributes.
		 */
		Handler handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				
				//汽车品牌
				case 0:{
					String json = msg.obj.toString();
					System.out.println("handler-----汽车品牌-----JSON-----"+json);
					// regist.getData() becomes the list string handed to Car_Brand1 on the next
					// brand click.
					Regist regist = ReadJson.readJsonToMap(json);
					brand_data = regist.getData();
				break;
				}
				//车辆型号
				case 1:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Type_data = regist.getData();
					System.out.println("车辆型号-----Type_data--------"+Type_data);
				break;
				}
				case 3:{
					// Closes the dialog opened in the brand branch of onClick; progressDialog is
					// always assigned before Dailog_Thread starts.
					progressDialog.dismiss();
					break;
				}
				//新车价格
				case 4:{
					System.out.println("case 4---------------");
					String jsons = msg.obj.toString();
					Regist rr = ReadJson.readJsonToMap(jsons);
					price_data = rr.getData();
					System.out.println("price_data---------------"+price_data);
				break;
				}
				//厂牌型号
				case 6:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Info_data = regist.getData();
					System.out.println("车辆详细信息-----Info_data----厂牌型号----"+Info_data);
					// When the data equals 4500001 the field shows 无. Otherwise each array element
					// is parsed, but carInfo is replaced on every pass, so only the last element
					// remains. This case does not change pai_type in that path.
					if(Info_data.equals("4500001")){
						pai_type.setText("无");
					}else{
						try {
					        JSONArray array = new JSONArray(Info_data);
					        for(int i = 0; i<array.length(); i++){
					            JSONObject object = array.getJSONObject(i);
					            carInfo = new CarInfo();
					            carInfo.setCartype(object.getString("cartype"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				break;
				}
				//驱动方式
				case 7:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Qudong_data = regist.getData();
					System.out.println("车辆详细信息-----Info_data----驱动方式----"+Qudong_data);
					if(Qudong_data.equals("4500001")){
						qudong_way.setText("无");
					}else{
						// The first CarInfo keeps carInfo non-null when the array is empty or
						// fails to parse, so the getDrive check below can still run.
						carInfo = new CarInfo();
						try {
					        JSONArray array = new JSONArray(Qudong_data);
					        for(int i = 0; i<array.length(); i++){
					            JSONObject object = array.getJSONObject(i);
					            carInfo = new CarInfo();
					            carInfo.setDrive(object.getString("drive"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Only the last element's drive is tested: an empty value shows 无, and a
						// non-empty one leaves the label for the user to pick.
						if("".equals(carInfo.getDrive())){
							qudong_way.setText("无");
						}
					}
					break;
				}
				//变速箱
				case 8:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Change_data = regist.getData();
					System.out.println("车辆详细信息-----Info_data----变速箱----"+Change_data);
					// Same scheme as drive: code 4500001 or an empty last gearboxtype shows 无.
					if(Change_data.equals("4500001")){
						biansu_xiang.setText("无");
					}else{
						carInfo = new CarInfo();
						try {
					        JSONArray array = new JSONArray(Change_data);
					        for(int i = 0; i<array.length(); i++){
					            JSONObject object = array.getJSONObject(i);
					            carInfo = new CarInfo();
					            carInfo.setGearboxtype(object.getString("gearboxtype"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if("".equals(carInfo.getGearboxtype())){
							biansu_xiang.setText("无");
						}
					}
					break;
				}
				//进气方式
				case 9:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Getair_data = regist.getData();
					System.out.println("车辆详细信息-----Info_data----驱动方式----"+Getair_data);
					// Same scheme for intake, using the last element's enginetype.
					if(Getair_data.equals("4500001")){
						jinqi_way.setText("无");
					}else{
						carInfo = new CarInfo();
						try {
					        JSONArray array = new JSONArray(Getair_data);
					        for(int i = 0; i<array.length(); i++){
					            JSONObject object = array.getJSONObject(i);
					            carInfo = new CarInfo();
					            carInfo.setEnginetype(object.getString("enginetype"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if("".equals(carInfo.getEnginetype())){
							jinqi_way.setText("无");
						}
					}
					break;
				}
				//排量
				case 10:{
					String json = msg.obj.toString();
					Regist regist = ReadJson.readJsonToMap(json);
					Pail_data = regist.getData();
					System.out.println("车辆详细信息-----Pail_data----排量----"+Pail_data);
					// Same scheme for displacement, using the last element's cubage.
					if(Pail_data.equals("4500001")){
						car_pailiang.setText("无");
					}else{
						carInfo = new CarInfo();
						try {
					        JSONArray array = new JSONArray(Pail_data);
					        for(int i = 0; i<array.length(); i++){
					            JSONObject object = array.getJSONObject(i);
					            carInfo = new CarInfo();
					            carInfo.setCubage(object.getString("cubage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if("".equals(carInfo.getCubage())){
							car_pailiang.setText("无");
						}
					}
					break;
				}
				}
			}
		};
		
		
		/**
		 * Gives the progress dialog a short visible moment and then asks the handler, on the main
		 * thread, to dismiss it.
		 */
		class Dailog_Thread extends Thread{
			@Override
			public void run() {
				try {
					// If the thread is interrupted during the sleep, message 3 is never sent and
					// the dialog stays on screen.
					sleep(100);
					handler.sendEmptyMessage(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
}
