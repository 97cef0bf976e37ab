/*
 * Second step of a maintenance-package sign-up form, where the user enters one vehicle's details.
 * Brand, series, usage, oil amount, interval and plate prefix come back from picker activities
 * through onActivityResult. A brand or series pick starts a background HTTP post whose JSON reply
 * goes to the main-thread handler, which stores the series list or fills the five detail fields.
 * On "next" the inputs are checked, saved to preferences and sent with the customer extras to
 * TaoCan3_Activity. The series list (Type_data) only exists after a brand has been picked and its
 * request has answered.
 */
package com.other;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick method serves every clickable view and tells them apart by view id.
 */
public class TaoCan2_Activity extends Activity implements View.OnClickListener  {
	LinearLayout taocan2_Linear;
	LinearLayout insurance_return;
	Button insurance1_back;
	Button insurance_next;
	TextView car_brand,car_type,baoyang_yongliang,pai_type,qudong_way,biansu_xiang,jinqi_way,car_pailiang,use_xingzhi,baoyang_date;
	
	EditText car_vin,fadongji_number,car_number;
	Button carnumber_btn;
	TextView taocan2_date_text;
	EditText car_price,car_licheng;
	ProgressDialog progressDialog = null;
	/**
	 * Brand_Data and Type_Data are set from picker results and read by the two request threads.
	 * Info_data holds the detail reply that the handler parses.
	 */
	String Brand_Data,Type_Data,Info_data;
	CarInfo carInfo;
	Intent intent;
	/**
	 * Type_data, with a lowercase d, is the series list the server returns for a brand and is
	 * passed to the series picker. It is a different field from Type_Data, which holds the chosen
	 * series.
	 */
	String Type_data,using_data,baoyang_count_sql,zhouqi_sql,baoyang_count_name,using,zhouqi_name;
	/**
	 * These customer values are read from the starting intent and passed on unchanged to the next
	 * step.
	 */
	String brand_data,vip_number,vip_name,type_name,card_number,chezhu_name,telephone;
	String e_mail,email_code,address,customer;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.taocan2);
        initView();
        // Runs after initView, so every saved value replaces the defaults set there; when a key
        // was never saved, the preset brand, type, usage, oil amount and interval texts stay and
        // the other fields are blank.
        getdata1();
    }
	/**
	 * Reads the incoming extras, binds every view and gives brand, series, usage, oil amount and
	 * interval their preset texts. Only the views that open a picker or dialog get the click
	 * listener.
	 */
	public void initView(){
		intent = getIntent();
		vip_number = intent.getStringExtra("vip_number_text");
		vip_name = intent.getStringExtra("vip_username_text");
		type_name = intent.getStringExtra("type_name_text");
		card_number = intent.getStringExtra("card_number_text");
		chezhu_name = intent.getStringExtra("chezhu_name_text");
		telephone = intent.getStringExtra("telephone_text");
		
		e_mail = intent.getStringExtra("e_mail_text");
		email_code = intent.getStringExtra("email_code_text");
		address = intent.getStringExtra("address_text");
		customer = intent.getStringExtra("customer");
		brand_data = intent.getStringExtra("brand_data");
		// The value read here is forwarded to the usage picker under the same key.
		using_data = intent.getStringExtra("baoyang_customer_sql");
		baoyang_count_sql = intent.getStringExtra("baoyang_count_sql");
		zhouqi_sql = intent.getStringExtra("zhouqi_sql");
		
		insurance_return = (LinearLayout)findViewById(R.id.insurance_return);
		insurance_return.setOnClickListener(this);
		insurance1_back = (Button)findViewById(R.id.insurance1_back);
		insurance1_back.setOnClickListener(this);
		insurance_next = (Button)findViewById(R.id.insurance_next);
		insurance_next.setOnClickListener(this);
		
		car_brand = (TextView)findViewById(R.id.car_brand);
		car_brand.setText("Dacia");
		car_brand.setOnClickListener(this);
		car_type = (TextView)findViewById(R.id.car_type);
		car_type.setText("Duster");
		car_type.setOnClickListener(this);
		pai_type = (TextView)findViewById(R.id.pai_type);
		qudong_way = (TextView)findViewById(R.id.qudong_way);
		biansu_xiang = (TextView)findViewById(R.id.biansu_xiang);
		jinqi_way = (TextView)findViewById(R.id.jinqi_way);
		car_pailiang = (TextView)findViewById(R.id.car_pailiang);
		use_xingzhi = (TextView)findViewById(R.id.use_xingzhi);
		use_xingzhi.setText("运营");
		use_xingzhi.setOnClickListener(this);
		baoyang_yongliang = (TextView)findViewById(R.id.baoyang_yongliang);
		baoyang_yongliang.setText("3升");
		baoyang_yongliang.setOnClickListener(this);
		
		car_vin = (EditText)findViewById(R.id.car_vin);
		fadongji_number = (EditText)findViewById(R.id.fadongji_number);
		car_number = (EditText)findViewById(R.id.car_number);
		taocan2_Linear = (LinearLayout)findViewById(R.id.taocan2_Linear);
		taocan2_Linear.setOnClickListener(this);
		taocan2_date_text = (TextView)findViewById(R.id.taocan2_date_text);
		
		baoyang_date = (TextView)findViewById(R.id.baoyang_date);
		baoyang_date.setText("5000公里/次");
		baoyang_date.setOnClickListener(this);
		
		car_price = (EditText)findViewById(R.id.car_price);
		car_licheng = (EditText)findViewById(R.id.car_licheng);
		carnumber_btn = (Button)findViewById(R.id.carnumber_btn);
		carnumber_btn.setOnClickListener(this);
	   
	}
	/**
	 * Opens a date picker that starts at today's date and writes the chosen date into the
	 * purchase-date text as year年month月day日, without zero padding.
	 */
	public void GetSaleDate(){
	    Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int MonthOfYear = c.get(Calendar.MONTH);
        int DayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog StartDatePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {  
            @Override  
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {  
            	// DatePicker months are 0-based, so month index 0 is shown as 1月 and 11 as 12月.
            	taocan2_date_text.setText(new StringBuilder().append(year).append("年").append(month+1).append("月").append(day).append("日"));
            }  
        },Year,MonthOfYear,DayOfMonth);
        StartDatePickerDialog.show();
	}
	public void onClick(View view){
		switch(view.getId()){
		case R.id.insurance_return:
			this.finish();
			break;
		case R.id.carnumber_btn:
			// Request 6 opens the province-prefix picker, whose result goes onto carnumber_btn.
			startActivityForResult(new Intent(this, Count_carnumber2.class), 6);
			break;
		case R.id.insurance1_back:
			this.finish();
			break;
		case R.id.car_brand:
			// A non-cancelable progress dialog. Dailog_Thread dismisses it through handler message
			// 3 about 100 ms later, while Car_Brand3 is starting.
			progressDialog = ProgressDialog.show(TaoCan2_Activity.this, "Loading......", "正在加载，请稍后", true, false);
			new Dailog_Thread().start();
			// Reassigns the intent field, which still holds the launch intent. This does no harm
			// because initView has already read all of its extras.
			intent = new Intent(TaoCan2_Activity.this,Car_Brand3.class);
			intent.putExtra("brand_data", brand_data);
			startActivityForResult(intent,1);
			break;
		case R.id.car_type:
			intent = new Intent(TaoCan2_Activity.this,Car_Type.class);
			// Type_data stays null until a brand has been picked and the series request has
			// answered.
			intent.putExtra("Type_data", Type_data);
			startActivityForResult(intent,2);
			break;
		case R.id.use_xingzhi:
			intent = new Intent(TaoCan2_Activity.this,Customer.class);
			intent.putExtra("baoyang_customer_sql", using_data);
			startActivityForResult(intent,3);
			break;
		case R.id.baoyang_yongliang:
			intent = new Intent(TaoCan2_Activity.this,Baoyang_Count.class);
			intent.putExtra("baoyang_count_sql", baoyang_count_sql);
			startActivityForResult(intent,4);
			break;
		case R.id.taocan2_Linear:
			GetSaleDate();
			break;
		case R.id.baoyang_date:
			intent = new Intent(TaoCan2_Activity.this,Baoyang_data.class);
			intent.putExtra("zhouqi_sql", zhouqi_sql);
			startActivityForResult(intent,5);
			break;
		case R.id.insurance_next:
			String brands,types;
			String car_types,driver,bsx,getway,pail;
			
			String vin,fadongji,carNumber,use,count;
			String buycardate,baoyang_zhouqi,carprice,licheng;
			//-----------------------------车辆信息------------------------
			brands = car_brand.getText().toString();
			types = car_type.getText().toString();
			car_types = pai_type.getText().toString();
			driver = qudong_way.getText().toString();
			bsx = biansu_xiang.getText().toString();
			getway = jinqi_way.getText().toString();
			pail = car_pailiang.getText().toString();
			use = use_xingzhi.getText().toString();
			count = baoyang_yongliang.getText().toString();
			vin = car_vin.getText().toString();
			int vin_length = vin.length();
			fadongji = fadongji_number.getText().toString();
			carNumber = car_number.getText().toString();
			String province = carnumber_btn.getText().toString();
			// The full plate is the province text on the button followed by the typed number. Only
			// the typed part is saved, and the province is stored separately.
			String CarNumber_all = province + carNumber;
			
			// The plate must have one CJK character in U+4E00–U+9FA5, then one uppercase letter,
			// then exactly five characters from uppercase letters, digits or underscore, seven in
			// total. For example, 京 plus "A12345" matches, while 京 plus "A1234" is too short and
			// "a12345" fails on the lowercase letter.
			Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$");
	    	Matcher m = p.matcher(CarNumber_all);
			//-----------------------------保养套餐------------------------
	    	buycardate = taocan2_date_text.getText().toString();
	    	baoyang_zhouqi = baoyang_date.getText().toString();
	    	carprice = car_price.getText().toString();
	    	licheng = car_licheng.getText().toString();
	    	
	    	// Every detail field, the engine number, purchase date, interval, price and mileage
	    	// must be non-empty, the VIN must be exactly 17 characters and the plate must match.
	    	// Brand, series, usage and oil amount are not checked here.
	    	if(!car_types.equals("")&&!driver.equals("")&&!bsx.equals("")&&!getway.equals("")&&!pail.equals("")&&vin_length==17&&!fadongji.equals("")&&m.matches()&&!buycardate.equals("")&&!baoyang_zhouqi.equals("")&&!carprice.equals("")&&!licheng.equals("")){
	    		/*保存数据*/
	    		setData1(brands,types,car_types,driver,bsx,getway,pail,use,count,vin,fadongji,carNumber,buycardate,baoyang_zhouqi,carprice,licheng,province);
	    		intent = new Intent(TaoCan2_Activity.this,TaoCan3_Activity.class);
	    		System.out.println("保养套餐2-----------------点击下一步");
	    		
	    		intent.putExtra("vip_number", vip_number);
	    		intent.putExtra("vip_name", vip_name);
	    		intent.putExtra("typeName", type_name);
	    		intent.putExtra("card_number", card_number);
	    		intent.putExtra("chezhu_name", chezhu_name);
	    		intent.putExtra("telephone", telephone);
	    		
	    		intent.putExtra("e_mail", e_mail);
	    		intent.putExtra("email_code", email_code);
	    		intent.putExtra("address", address);
	    		intent.putExtra("customer", customer);
	    		
	    		intent.putExtra("brands", brands);
	    		intent.putExtra("types", types);
	    		intent.putExtra("car_types", car_types);
	    		intent.putExtra("driver", driver);
	    		intent.putExtra("bsx", bsx);
	    		intent.putExtra("getway", getway);
	    		intent.putExtra("pail", pail);
	    		intent.putExtra("use", use);
	    		intent.putExtra("count", count);
	    		intent.putExtra("vin", vin);
	    		intent.putExtra("fadongji", fadongji);
	    		// Unlike the stored value, the extra passed on carries the full plate with its
	    		// province prefix.
	    		intent.putExtra("carNumber", CarNumber_all);
	    		intent.putExtra("buycardate", buycardate);
	    		intent.putExtra("baoyang_zhouqi", baoyang_zhouqi);
	    		intent.putExtra("carprice", carprice);
	    		intent.putExtra("licheng", licheng);
	    		
	    		
	    		
	    		startActivity(intent);
	    	}else{
	    		if(car_types.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "厂牌型号不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(driver.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "驱动方式不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(bsx.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "变速箱不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(getway.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "进气方式不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(pail.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "排量不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(vin.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "vin号不能为空", Toast.LENGTH_SHORT).show();
	    		}else if(vin_length != 17){
	        			Toast.makeText(TaoCan2_Activity.this, "vin号为17位", Toast.LENGTH_SHORT).show();
	        	}
	    		if(fadongji.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "发动机号不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		// The combined plate is empty only when both the province text and the typed
	    		// number are empty. Any other failure shows the format message.
	    		if(CarNumber_all.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "车牌号码不能为空", Toast.LENGTH_SHORT).show();
	    		}else if(!m.matches()){
	    			Toast.makeText(TaoCan2_Activity.this, "车牌号码不正确", Toast.LENGTH_SHORT).show();
	        	}
	    		
	    		if(buycardate.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "购车日期不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(baoyang_zhouqi.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "保养周期不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(carprice.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "汽车价格不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    		if(licheng.equals("")){
	    			Toast.makeText(TaoCan2_Activity.this, "当前里程不能为空", Toast.LENGTH_SHORT).show();
	    		}
	    	}
			break;
		}
	}
	/**
	 * Branches on the result code, not the request code, so each picker has to return its own code
	 * from 1 to 6. Any other code, including Activity.RESULT_CANCELED (0), changes nothing.
	 */
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch(resultCode){
			case 1:
				Brand_Data = data.getStringExtra("Car_Brand");
				car_brand.setText(Brand_Data);
				
				// A new brand starts the series-list request. The detail fields keep their old
				// values until a series is picked.
				GetCarType_Thread t = new GetCarType_Thread();
				t.start();
				
				break;
			case 2:
				Type_Data = data.getStringExtra("Car_Type");
				car_type.setText(Type_Data);
				
				// A new series starts the detail request, whose reply refills the five detail
				// fields.
				GetCarInfo_Thread t2 = new GetCarInfo_Thread();
				t2.start();
				break;
			case 3:
				using = data.getStringExtra("baoyang_customer_name");
				use_xingzhi.setText(using);
				break;
			case 4:
				baoyang_count_name = data.getStringExtra("baoyang_count_name");
				baoyang_yongliang.setText(baoyang_count_name);
				break;
			case 5:
				zhouqi_name = data.getStringExtra("zhouqi_name");
				baoyang_date.setText(zhouqi_name);
				break;
			case 6:
				String city_name = data.getStringExtra("city");
				carnumber_btn.setText(city_name);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Posts the chosen brand as "brand" to the series endpoint off the main thread. A null reply
	 * sends no message, so Type_data keeps its previous value.
	 */
	class GetCarType_Thread extends Thread{
   	 public void run(){
   		 HttpRequest httpRequest = new HttpRequest();
         String uri = Url.server_url + "index.php?g=api&m=Sales&a=get_car_series";
         List<NameValuePair> parameters = new  ArrayList<NameValuePair>() ;
         parameters.add(new BasicNameValuePair("brand", Brand_Data));
         String JSON = httpRequest.httpPostRequest(uri, parameters);
         System.out.println("获取车辆型号-----线程------json---"+JSON);
         if(JSON != null){
         	Message msg = handler.obtainMessage();
            msg.obj = JSON;
            msg.what = 1;
            handler.sendMessage(msg);
         }
   	 }
   }
   /**
    * Created during field initialisation on the main thread, so handleMessage runs there and can
    * touch views. Message 1 stores the series list, 2 fills the car details and 3 closes the
    * progress dialog.
    */
   Handler handler = new Handler(){
	   @Override
	   public void handleMessage(Message msg){
		   switch(msg.what){
		   case 1:
    		String json = msg.obj.toString();
   			Regist regist = ReadJson.readJsonToMap(json);
   			Type_data = regist.getData();
   			System.out.println("车辆型号-----Type_data--------"+Type_data);
			   break;
		   case 2:
			    String Json = msg.obj.toString();
    			Regist regist2 = ReadJson.readJsonToMap(Json);
    			Info_data = regist2.getData();
    			System.out.println("车辆详细信息-----Info_data--------"+Info_data);
    			// When the data equals this code, all five detail fields show "无" and no parsing
    			// is tried.
    			if(Info_data.equals("4500001")){
    				pai_type.setText("无");
        			qudong_way.setText("无");
        			biansu_xiang.setText("无");
        			jinqi_way.setText("无");
        			car_pailiang.setText("无");
    			}else{
    				// Created before parsing so that carInfo is never left holding an earlier
    				// series' object.
    				carInfo = new CarInfo();
    				try {
						JSONArray array = new JSONArray(Info_data);
						// Each element replaces carInfo, so only the last array entry reaches the
						// screen. A missing key throws partway through, leaving that entry partly
						// filled.
						for(int i=0;i<array.length();i++){
							JSONObject obj = array.getJSONObject(i);
							carInfo = new CarInfo();
							carInfo.setCartype(obj.getString("cartype"));
							carInfo.setDrive(obj.getString("drive"));
							carInfo.setGearboxtype(obj.getString("gearboxtype"));
							carInfo.setEnginetype(obj.getString("enginetype"));
							carInfo.setCubage(obj.getString("cubage"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// If parsing failed or the array was empty, carInfo is the fresh empty one, so
					// the fields are cleared instead of keeping an earlier series' details.
					pai_type.setText(carInfo.getCartype());
					qudong_way.setText(carInfo.getDrive());
					biansu_xiang.setText(carInfo.getGearboxtype());
					jinqi_way.setText(carInfo.getEnginetype());
					car_pailiang.setText(carInfo.getCubage());
					// empty values are shown as "无"
					if("".equals(carInfo.getCartype())){
						pai_type.setText("无");
					}
					if("".equals(carInfo.getDrive())){
						qudong_way.setText("无");
					}
					if("".equals(carInfo.getGearboxtype())){
						biansu_xiang.setText("无");
					}
					if("".equals(carInfo.getEnginetype())){
						jinqi_way.setText("无");
					}
					if("".equals(carInfo.getCubage())){
						car_pailiang.setText("无");
					}
    			}
    			
			   break;
		   case 3:
			   // Closes the dialog shown when the brand field was tapped.
			   progressDialog.dismiss();
			   break;
		   }
	   }
   };
   /**
    * Posts the chosen series as "car_series" to the detail endpoint and passes the reply to the
    * handler as message 2. Nothing is sent when the reply is null.
    */
   class GetCarInfo_Thread extends Thread{
   	 public void run(){
   		HttpRequest httpRequest = new HttpRequest();
        String uri = Url.server_url + "index.php?g=api&m=Sales&a=get_car_type";
        List<NameValuePair> parameters = new  ArrayList<NameValuePair>() ;
        parameters.add(new BasicNameValuePair("car_series", Type_Data));
        String JSON = httpRequest.httpPostRequest(uri, parameters);
        System.out.println("获取车的详细信息-----线程------json---"+JSON);
        if(JSON != null){
        	Message msg = handler.obtainMessage();
           msg.obj = JSON;
           msg.what = 2;
           handler.sendMessage(msg);
        }
   	 }
   }
   /**
    * Waits 100 ms and then asks the handler to dismiss the progress dialog. If the sleep is
    * interrupted, no message is sent and the dialog stays open.
    */
   class Dailog_Thread extends Thread{
		public void run(){
			try {
				Thread.sleep(100);
				handler.sendEmptyMessage(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
   /**
    * Writes all seventeen values to the private "myPreference" file under the same keys getdata1
    * reads. The commit is synchronous and runs on the main thread.
    */
   public void setData1(String carbrand,String cartype,String cartypes,String drive,String Bsx,String getair,String Output,String Using,String Count,String Vin,String Fdj,String Carnumber,String buycar_date,String zhouqi,String carPrice,String lic,String province){
    	SharedPreferences sp = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    	Editor editor = sp.edit();//使用内部接口Editor

    	editor.putString("carbrand", carbrand);//添加一组字符串数据
    	editor.putString("cartype", cartype);//添加一组字符串数据
    	editor.putString("cartypes", cartypes);//添加一组字符串数据
    	editor.putString("drive", drive);
    	editor.putString("Bsx", Bsx);
    	editor.putString("getair", getair);
    	editor.putString("Output", Output);
    	editor.putString("Using", Using);
    	editor.putString("Count", Count);
    	editor.putString("Vin", Vin);
    	editor.putString("Fdj", Fdj);
    	editor.putString("Carnumber", Carnumber);
    	editor.putString("buycar_date",buycar_date);
    	editor.putString("zhouqi", zhouqi);
    	editor.putString("carPrice", carPrice);
    	editor.putString("lic", lic);
    	editor.putString("province", province);
    	editor.commit();

    }
   
    /**
     * Fills every field from saved values; a missing key keeps a preset text or gives "".
     */
    public void getdata1(){
    	SharedPreferences sp = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
    	// Brand, series, usage, oil amount and interval use the current view text as the default,
    	// so the values set in initView survive when nothing has been saved yet.
    	String carbrand = sp.getString("carbrand", car_brand.getText().toString());
    	String cartype = sp.getString("cartype", car_type.getText().toString());
    	String cartypes = sp.getString("cartypes", "");
    	String drive = sp.getString("drive", "");
    	String Bsx = sp.getString("Bsx", "");
    	String getair = sp.getString("getair", "");
    	String Output = sp.getString("Output", "");
    	String Using = sp.getString("Using", use_xingzhi.getText().toString());
    	String Count = sp.getString("Count", baoyang_yongliang.getText().toString());
    	String Vin = sp.getString("Vin", "");
    	String Fdj = sp.getString("Fdj", "");
    	String Carnumber = sp.getString("Carnumber", "");
    	String buycar_date = sp.getString("buycar_date", "");
    	String zhouqi = sp.getString("zhouqi", baoyang_date.getText().toString());
    	String carPrice = sp.getString("carPrice", "");
    	String lic = sp.getString("lic", "");
    	String  province= sp.getString("province", "");
    
    	
    	
    	car_brand.setText(carbrand);
    	car_type.setText(cartype);
    	// Restored detail fields stay as saved until a new series is picked and its details
    	// arrive.
    	pai_type.setText(cartypes);
    	qudong_way.setText(drive);
    	biansu_xiang.setText(Bsx);
    	jinqi_way.setText(getair);
    	car_pailiang.setText(Output);
    	use_xingzhi.setText(Using);
    	baoyang_yongliang.setText(Count);
    	car_vin.setText(Vin);
    	fadongji_number.setText(Fdj);
    	car_number.setText(Carnumber);
    	taocan2_date_text.setText(buycar_date);
    	baoyang_date.setText(zhouqi);
    	car_price.setText(carPrice);
    	car_licheng.setText(lic);
    	// When no province was ever saved, the button text becomes "", replacing whatever text the
    	// layout gave it, so the plate check fails until a prefix is chosen.
    	carnumber_btn.setText(province);
    }
}
