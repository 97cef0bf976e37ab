/*
 * Collects the customer and vehicle details for an insurance order, joins them with the plan
 * choices passed in as Intent extras by the screen that started it, and posts everything to the
 * server. onCreate runs initView, which reads the extras and binds the views, and then getdata,
 * which refills the form from the values saved by the last successful submit. Tapping a selector
 * opens a picker activity, and onActivityResult writes the returned label back into that selector.
 * Picking a brand starts GetCarType_Thread, which loads the model list for the model picker.
 * Upload validates the form, saves it, then posts it on UploadData_Thread, and the handler shows
 * the server's reply.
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
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.util.Car_Brand_ins;
import com.util.Car_Type_ins;
import com.util.Sale1;
import com.util.Sale2;
import com.util.Sale3;
import com.util.Sale4;
import com.util.Sale5;
import com.util.Sale6;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own click listener, so the single onClick switch serves every view that
 * initView registers.
 */
public class Insurance4_Activity extends Activity implements
		android.view.View.OnClickListener {

	LinearLayout insurance2_return, ins_linear1, ins_linear2, ins_linear3;
	/**
	 * Each selector TextView does two jobs: it opens its picker when tapped, and it holds the
	 * label that onActivityResult returns. On upload, that label is read back as the value to
	 * submit.
	 */
	TextView insurance2_text1, insurance2_text2, insurance2_text3,
			insurance_type, car_type, car_types, belong_xingzhi, car_xingzhi,
			guohu_car, average_lic, area_car, company_car, dengji_date;
	Button insurance2_back, upload;
	EditText customer_name, card_number, telephone_number, e_mail, chezhu,
			fadongji_number, vin_number;
	/**
	 * These hold the open or closed state of the three sections. They are compared with == false,
	 * so initView must set them before any click can arrive.
	 */
	Boolean isChecked1, isChecked2, isChecked3;
	Intent intent;
	ProgressDialog progressDialog;
	/**
	 * These are values from the earlier screen, read once in initView and never edited here. The
	 * plain names go to the upload request unchanged, and the *_sql strings are handed to the
	 * matching picker screens as extras.
	 */
	String company_bx, tacan_name, sale_name, car_name, chenke_name, siji_name,
			douqiang_name, boli_name, jiaoq_name, beizhu_name, Sale, Siji, Car,
			Chenke, Douq, Boli, toubao_area, Car_Number, Name, type_sql,
			brand_data, belong_sql, Car_sql, guohu_sql, average_sql, quyu_sql,
			company_sql;
	String vin_1;
	int vin_length;

	/**
	 * Must run after setContentView, since every findViewById here expects the insurance4 layout.
	 * Any extra the caller did not supply stays null.
	 */
	public void initView() {
		isChecked1 = false;
		isChecked2 = false;
		isChecked3 = false;

		intent = getIntent();
		company_bx = intent.getStringExtra("company_bx");
		tacan_name = intent.getStringExtra("tacan_name");
		sale_name = intent.getStringExtra("sale_name");
		car_name = intent.getStringExtra("car_name");
		chenke_name = intent.getStringExtra("chenke_name");
		siji_name = intent.getStringExtra("siji_name");
		douqiang_name = intent.getStringExtra("douqiang_name");
		boli_name = intent.getStringExtra("boli_name");
		jiaoq_name = intent.getStringExtra("jiaoq_name");
		beizhu_name = intent.getStringExtra("beizhu_name");
		Sale = intent.getStringExtra("Sale");
		Siji = intent.getStringExtra("Siji");
		Car = intent.getStringExtra("Car");
		Chenke = intent.getStringExtra("Chenke");
		Douq = intent.getStringExtra("Douq");
		Boli = intent.getStringExtra("Boli");
		toubao_area = intent.getStringExtra("toubao_area");
		Car_Number = intent.getStringExtra("Car_Number");
		Name = intent.getStringExtra("Name");
		type_sql = intent.getStringExtra("type_sql");
		System.out.println("insurance4-----initView------type_sql---"+type_sql);
		brand_data = intent.getStringExtra("brand_data");
		belong_sql = intent.getStringExtra("belong_sql");
		Car_sql = intent.getStringExtra("Car_sql");
		guohu_sql = intent.getStringExtra("guohu_sql");
		average_sql = intent.getStringExtra("average_sql");
		quyu_sql = intent.getStringExtra("quyu_sql");
		company_sql = intent.getStringExtra("company_sql");

		insurance2_return = (LinearLayout) findViewById(R.id.insurance2_return);
		insurance2_return.setOnClickListener(this);
		insurance2_text1 = (TextView) findViewById(R.id.insurance2_text1);
		insurance2_text1.setOnClickListener(this);
		insurance2_text2 = (TextView) findViewById(R.id.insurance2_text2);
		insurance2_text2.setOnClickListener(this);
		insurance2_text3 = (TextView) findViewById(R.id.insurance2_text3);
		insurance2_text3.setOnClickListener(this);
		insurance2_back = (Button) findViewById(R.id.insurance2_back);
		insurance2_back.setOnClickListener(this);
		upload = (Button) findViewById(R.id.upload);
		upload.setOnClickListener(this);

		ins_linear1 = (LinearLayout) findViewById(R.id.ins_linear1);
		ins_linear1.setOnClickListener(this);
		ins_linear2 = (LinearLayout) findViewById(R.id.ins_linear2);
		ins_linear2.setOnClickListener(this);
		ins_linear3 = (LinearLayout) findViewById(R.id.ins_linear3);
		ins_linear3.setOnClickListener(this);

		insurance_type = (TextView) findViewById(R.id.insurance_type);
		insurance_type.setOnClickListener(this);
		car_type = (TextView) findViewById(R.id.car_type);
		car_type.setOnClickListener(this);
		car_types = (TextView) findViewById(R.id.car_types);
		car_types.setOnClickListener(this);
		belong_xingzhi = (TextView) findViewById(R.id.belong_xingzhi);
		belong_xingzhi.setOnClickListener(this);
		car_xingzhi = (TextView) findViewById(R.id.car_xingzhi);
		car_xingzhi.setOnClickListener(this);
		guohu_car = (TextView) findViewById(R.id.guohu_car);
		guohu_car.setOnClickListener(this);
		average_lic = (TextView) findViewById(R.id.average_lic);
		average_lic.setOnClickListener(this);
		area_car = (TextView) findViewById(R.id.area_car);
		area_car.setOnClickListener(this);
		company_car = (TextView) findViewById(R.id.company_car);
		company_car.setOnClickListener(this);

		customer_name = (EditText) findViewById(R.id.customer_name);
		card_number = (EditText) findViewById(R.id.card_number);
		telephone_number = (EditText) findViewById(R.id.telephone_number);
		e_mail = (EditText) findViewById(R.id.e_mail);
		chezhu = (EditText) findViewById(R.id.chezhu);
		fadongji_number = (EditText) findViewById(R.id.fa_number);
		vin_number = (EditText) findViewById(R.id.insurance4_vin_number);

		dengji_date = (TextView) findViewById(R.id.dengji_date);
		dengji_date.setOnClickListener(this);
	}

	// 选择车辆初登日期
	public void GetBirthDay() {
		// The dialog opens on today's date taken from the device calendar.
		Calendar calendar = Calendar.getInstance();
		final int Year = calendar.get(Calendar.YEAR), MonthOfYear = calendar
				.get(Calendar.MONTH), DayOfMonth = calendar
				.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear counts from zero, so 1 is added: month index 0 shows as 1月.
						// The TextView is the only place the chosen date is kept, and upload reads
						// its text as the registration date.
						dengji_date.setText(new StringBuilder()
								.append(year)
								.append("年")
								.append(monthOfYear + 1)
								.append("月")
								.append(dayOfMonth)
								.append("日"));
						// These locals only feed the log line below.
						int Birth_Year = year;
						int Birth_Month = monthOfYear + 1;
						int Birth_Day = dayOfMonth;
						System.out.println("regist_more--------年-月-日---"
								+ Birth_Year + "+" + Birth_Month + "+"
								+ Birth_Day);
					}
				}, Year, MonthOfYear, DayOfMonth);
		datePickerDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.insurance2_return:
			finish();
			break;
		case R.id.insurance2_text1:
			// Each header toggles its section. When closed, it shows the body and changes the
			// header to "--" at size 25. When open, it hides the body and sets "+" without
			// resetting the size, so after the first opening the "+" also shows at 25.
			if (isChecked1 == false) {
				ins_linear1.setVisibility(View.VISIBLE);
				isChecked1 = true;
				insurance2_text1.setText("--");
				insurance2_text1.setTextSize(25);
			} else {
				ins_linear1.setVisibility(View.GONE);
				isChecked1 = false;
				insurance2_text1.setText("+");
			}
			break;
		case R.id.insurance2_text2:
			if (isChecked2 == false) {
				ins_linear2.setVisibility(View.VISIBLE);
				isChecked2 = true;
				insurance2_text2.setText("--");
				insurance2_text2.setTextSize(25);
			} else {
				ins_linear2.setVisibility(View.GONE);
				isChecked2 = false;
				insurance2_text2.setText("+");
			}
			break;
		case R.id.insurance2_text3:
			if (isChecked3 == false) {
				ins_linear3.setVisibility(View.VISIBLE);
				isChecked3 = true;
				insurance2_text3.setText("--");
				insurance2_text3.setTextSize(25);
			} else {
				ins_linear3.setVisibility(View.GONE);
				isChecked3 = false;
				insurance2_text3.setText("+");
			}
			break;
		case R.id.insurance2_back:
			finish();
			break;
		case R.id.insurance_type:
			// Each picker gets its own request code, but the reply is routed by the resultCode the
			// picker sets; see onActivityResult.
			intent = new Intent(this, Zhengjian_Type.class);
			intent.putExtra("type_sql", type_sql);
			startActivityForResult(intent, 1);
			break;
		case R.id.car_type: {
			// This spinner cannot be cancelled by the user. Dailog_Thread dismisses it about 100
			// ms later, whether or not the brand picker has finished loading.
			progressDialog = ProgressDialog.show(Insurance4_Activity.this,
					"Loading......", "正在加载，请稍后", true, false);
			Dailog_Thread t = new Dailog_Thread();
			t.start();
			intent = new Intent(this, Car_Brand_ins.class);
			intent.putExtra("brand_data", brand_data);
			startActivityForResult(intent, 2);
			break;
		}
		case R.id.car_types:
			intent = new Intent(this, Car_Type_ins.class);
			// Type_data is set only by handler message 1, after a brand was picked and the model
			// list came back. Until then it is still null when passed here.
			intent.putExtra("Type_data", Type_data);
			System.out.println("insurance4-----onclick------type_sql---"+type_sql);
			startActivityForResult(intent, 3);
			break;
		case R.id.belong_xingzhi:
			intent = new Intent(this, Sale1.class);
			intent.putExtra("belong_sql", belong_sql);
			startActivityForResult(intent, 4);
			break;
		case R.id.car_xingzhi:
			intent = new Intent(this, Sale2.class);
			intent.putExtra("Car_sql", Car_sql);
			startActivityForResult(intent, 5);
			break;
		case R.id.dengji_date:
			GetBirthDay();
			break;
		case R.id.guohu_car:
			intent = new Intent(this, Sale3.class);
			intent.putExtra("guohu_sql", guohu_sql);
			startActivityForResult(intent, 6);
			break;
		case R.id.average_lic:
			intent = new Intent(this, Sale4.class);
			intent.putExtra("average_sql", average_sql);
			startActivityForResult(intent, 7);
			break;
		case R.id.area_car:
			intent = new Intent(this, Sale5.class);
			intent.putExtra("quyu_sql", quyu_sql);
			startActivityForResult(intent, 8);
			break;
		case R.id.company_car:
			intent = new Intent(this, Sale6.class);
			intent.putExtra("company_sql", company_sql);
			startActivityForResult(intent, 9);
			break;
		case R.id.upload:
			Customer = customer_name.getText().toString();
			Type = insurance_type.getText().toString();
			Card = card_number.getText().toString();
			Tele = telephone_number.getText().toString();
			// 手机号码正则判断
			Pattern p1 = Pattern
					.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
			Matcher m1 = p1.matcher(Tele);
			Email = e_mail.getText().toString();
			// 邮箱正则判断
			Pattern p2 = Pattern
					.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
			Matcher m2 = p2.matcher(Email);
			Chezhu = chezhu.getText().toString();
			Brand = car_type.getText().toString();
			Class = car_types.getText().toString();
			Belong = belong_xingzhi.getText().toString();
			Cars = car_xingzhi.getText().toString();
			Fadongji = fadongji_number.getText().toString();
			Vin = vin_number.getText().toString();
			Dengji = dengji_date.getText().toString();
			Guohu = guohu_car.getText().toString();
			Average = average_lic.getText().toString();
			Quyu = area_car.getText().toString();
			Company = company_car.getText().toString();

			// Tele and Email need no separate empty check here, since an empty string already
			// fails m1 and m2.
			if (Customer.equals("") || Type.equals("") || Card.equals("")
					|| !m1.matches() || !m2.matches() || Chezhu.equals("")
					|| Brand.equals("") || Class.equals("") || Belong.equals("")
					|| Cars.equals("") || Fadongji.equals("") || Vin.equals("")
					|| Dengji.equals("") || Guohu.equals("")
					|| Average.equals("") || Quyu.equals("")
					|| Company.equals("")) {
				// Every failing field gets its own Toast, so several can queue up on one tap.
				if (Customer.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "客户姓名不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Type.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "证件类型不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Card.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "证件号码不能为空",
							Toast.LENGTH_SHORT).show();
				}
				// An empty phone number gets only the "required" toast and a non-empty one only
				// the format toast, so this field yields at most one message; the email field
				// below works the same way.
				if (Tele.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "手机号码不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!m1.matches()) {
						Toast.makeText(Insurance4_Activity.this,
								"手机号码格式不正确", Toast.LENGTH_SHORT).show();
					}
				}
				if (Email.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "Email不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!m2.matches()) {
						Toast.makeText(Insurance4_Activity.this, "Email格式不正确",
								Toast.LENGTH_SHORT).show();
					}
				}
				if (Chezhu.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "车主不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Brand.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "车辆品牌不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Class.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "车辆型号不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Belong.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "所属性质不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Cars.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "车辆性质不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Fadongji.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "发动机号不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Vin.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "VIN不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Dengji.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "车辆初登日期不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Guohu.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "过户车不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Average.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "平均行驶里程不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Quyu.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "行驶区域不能为空",
							Toast.LENGTH_SHORT).show();
				}
				if (Company.equals("")) {
					Toast.makeText(Insurance4_Activity.this, "上年商业投保公司不能为空",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// Valid input is saved first, so getdata refills the form next time. Then it is
				// uploaded on a worker thread, which reads the Customer…Company fields assigned
				// just above, so they must be set before start.
				setData(Customer, Type, Card, Tele, Email, Chezhu, Brand,
						Class, Belong, Cars, Fadongji, Vin, Dengji, Guohu,
						Average, Quyu, Company);
				UploadData_Thread t = new UploadData_Thread();
				t.start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Type_data is the model list data from the server, passed to the model picker. Brand_Data is
	 * the chosen brand, sent to get_car_series. Car_Type is the chosen model label.
	 */
	String Type_data, Brand_Data, Car_Type;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routing is by resultCode, which each picker sets to 1..9 to name the field it answers;
		// requestCode only goes to super. A cancelled picker returns RESULT_CANCELED (0), which
		// falls to default, so data is not read.
		switch (resultCode) {
		case 1:
			String type_name = data.getStringExtra("type_name");
			System.out.println("insurance4---------type---------" + type_name);
			insurance_type.setText(type_name);
			break;
		case 2:
			// Choosing a brand shows it and starts loading that brand's model list into Type_data.
			// Whatever model text was shown before is left as it is.
			Brand_Data = data.getStringExtra("Car_Brand");
			car_type.setText(Brand_Data);
			GetCarType_Thread t = new GetCarType_Thread();
			t.start();
			break;
		case 3:
			Car_Type = data.getStringExtra("Car_Type");
			car_types.setText(Car_Type);
			break;
		case 4:
			String belong_name = data.getStringExtra("belong_name");
			belong_xingzhi.setText(belong_name);
			break;
		case 5:
			String Car_name = data.getStringExtra("Car_name");
			car_xingzhi.setText(Car_name);
			break;
		case 6:
			String guohu_name = data.getStringExtra("guohu_name");
			guohu_car.setText(guohu_name);
			break;
		case 7:
			String average_name = data.getStringExtra("average_name");
			average_lic.setText(average_name);
			break;
		case 8:
			String quyu_name = data.getStringExtra("quyu_name");
			area_car.setText(quyu_name);
			break;
		case 9:
			String company_name = data.getStringExtra("company_name");
			company_car.setText(company_name);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * These fields snapshot the form, taken on the upload tap on the UI thread. UploadData_Thread
	 * reads them from its own thread after start.
	 */
	String Customer, Type, Card, Tele, Email, Chezhu, Brand, Class, Belong, Cars,
			Fadongji, Vin, Dengji, Guohu, Average, Quyu, Company;

	/**
	 * The handler is created with the activity on the main thread, so work posted by the worker
	 * threads runs where views and toasts may be touched. Message 1 carries the model list, 2 the
	 * upload reply, and 3 closes the spinner.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				String json = msg.obj.toString();
				// Only the data part of the parsed reply is kept, and it goes to the model picker
				// as the Type_data extra.
				Regist regist = ReadJson.readJsonToMap(json);
				Type_data = regist.getData();
				break;
			case 2:
				String jsonStr = msg.obj.toString();
				System.out.println("insurance4------------jsonstr--------"
						+ jsonStr);
				Regist regist1 = ReadJson.readJsonToMap(jsonStr);
				// The info string from the parsed reply is shown as it is, whatever the outcome of
				// the save.
				String infos = regist1.getInfo();
				Toast.makeText(Insurance4_Activity.this, infos,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// Message 3 is sent only by Dailog_Thread, which the car_type tap starts right
				// after creating progressDialog.
				progressDialog.dismiss();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance4);
		// getdata must come after initView because it writes into the views bound there. The saved
		// values replace the layout's own text every time the screen opens.
		initView();
		getdata();
	}

	// 保存数据
	public void setData(String Customer, String Type, String Card, String Tele,
			String Email, String Chezhu, String Brand, String Class,
			String Belong, String Cars, String Fadongji, String Vins,
			String Dengji, String Guohu, String Average, String Quyu,
			String Company) {
		// This writes the same preference file and keys that getdata reads. Note that the VIN is
		// stored under "Vins".
		SharedPreferences sp = getSharedPreferences("myPreference",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Customer", Customer);
		editor.putString("Type", Type);
		editor.putString("Card", Card);
		editor.putString("Tele", Tele);
		editor.putString("Email", Email);
		editor.putString("Chezhu", Chezhu);
		editor.putString("Brand", Brand);
		editor.putString("Class", Class);
		editor.putString("Belong", Belong);
		editor.putString("Cars", Cars);
		editor.putString("Fadongji", Fadongji);
		editor.putString("Vins", Vins);
		editor.putString("Dengji", Dengji);
		editor.putString("Guohu", Guohu);
		editor.putString("Average", Average);
		editor.putString("Quyu", Quyu);
		editor.putString("Company", Company);
		// commit writes synchronously, so the values are on disk before the upload thread is
		// started.
		editor.commit();
	}

	// 获取保存的数据
	public void getdata() {
		SharedPreferences sp = getSharedPreferences("myPreference",
				MODE_PRIVATE);
		// A missing key yields the empty string, so on first use every field is blank and fails
		// validation until it is filled.
		String Customer = sp.getString("Customer", "");
		String Type = sp.getString("Type", "");
		String Card = sp.getString("Card", "");
		String Tele = sp.getString("Tele", "");
		String Email = sp.getString("Email", "");
		String Chezhu = sp.getString("Chezhu", "");
		String Brand = sp.getString("Brand", "");
		String Class = sp.getString("Class", "");
		String Belong = sp.getString("Belong", "");
		String Cars = sp.getString("Cars", "");
		String Fadongji = sp.getString("Fadongji", "");
		String Vins = sp.getString("Vins", "");
		String Dengji = sp.getString("Dengji", "");
		String Guohu = sp.getString("Guohu", "");
		String Average = sp.getString("Average", "");
		String Quyu = sp.getString("Quyu", "");
		String Company = sp.getString("Company", "");
		customer_name.setText(Customer);
		insurance_type.setText(Type);
		card_number.setText(Card);
		telephone_number.setText(Tele);
		e_mail.setText(Email);
		chezhu.setText(Chezhu);
		car_type.setText(Brand);
		car_types.setText(Class);
		belong_xingzhi.setText(Belong);
		car_xingzhi.setText(Cars);
		fadongji_number.setText(Fadongji);
		vin_number.setText(Vins);
		dengji_date.setText(Dengji);
		guohu_car.setText(Guohu);
		average_lic.setText(Average);
		area_car.setText(Quyu);
		company_car.setText(Company);
	}

	// 上传数据线程
	class UploadData_Thread extends Thread {
		@Override
		public void run() {
			// This runs off the main thread because httpPostRequest blocks until the server
			// answers. Results come back only through the handler.
			HttpRequest httpRequest = new HttpRequest();
			// The device's ANDROID_ID is wrapped into JSON by WriteJSON and encoded by Authcode
			// with the key to form the auth_code parameter.
			String machine_code = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String key = "YOUR_AUTH_KEY";
			String json = w.WriteJson(machine_code);
			String auth_code_jiami = Authcode.Encode(json, key);
			// Every '+' in the encoded token is replaced by '_' before it is sent as a form value.
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=save_car_sale";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code",
					auth_code_jiami));
			// Extras from the earlier screen (sale_address through car_compan) are followed by the
			// form snapshot. The pairing is by position: for example, Sale goes out as
			// sanze_sale_mp and sale_name as sanze_sale.
			parameters.add(new BasicNameValuePair("sale_address", toubao_area));
			parameters.add(new BasicNameValuePair("car_number", Car_Number));
			parameters.add(new BasicNameValuePair("car_user_name", Name));
			parameters.add(new BasicNameValuePair("sale_type", tacan_name));
			parameters.add(new BasicNameValuePair("sanze_sale_mp", Sale));
			parameters.add(new BasicNameValuePair("sanze_sale", sale_name));
			parameters.add(new BasicNameValuePair("car_sunshi", car_name));
			parameters.add(new BasicNameValuePair("car_sunshi_mp", Car));
			parameters.add(new BasicNameValuePair("chenke_zeren", chenke_name));
			parameters.add(new BasicNameValuePair("chenke_zeren_mp", Chenke));
			parameters.add(new BasicNameValuePair("siji_zeren", siji_name));
			parameters.add(new BasicNameValuePair("siji_zeren_mp", Siji));
			parameters.add(new BasicNameValuePair("daoqiang_sale", douqiang_name));
			parameters.add(new BasicNameValuePair("daoqiang_sale_mp", Douq));
			parameters.add(new BasicNameValuePair("boli_sale", boli_name));
			parameters.add(new BasicNameValuePair("boli_sale_mp", Boli));
			parameters.add(new BasicNameValuePair("jiaoqiang", jiaoq_name));
			parameters.add(new BasicNameValuePair("remark", beizhu_name));
			parameters.add(new BasicNameValuePair("car_compan", company_bx));
			parameters.add(new BasicNameValuePair("kehu_name", Customer));
			parameters.add(new BasicNameValuePair("id_type", Type));
			parameters.add(new BasicNameValuePair("id_code", Card));
			parameters.add(new BasicNameValuePair("mobile", Tele));
			parameters.add(new BasicNameValuePair("email", Email));
			parameters.add(new BasicNameValuePair("car_yongy_name", Chezhu));
			parameters.add(new BasicNameValuePair("car_brand", Brand));
			parameters.add(new BasicNameValuePair("car_type", Class));
			parameters.add(new BasicNameValuePair("car_suoshu_xinzhi", Belong));
			parameters.add(new BasicNameValuePair("car_xinzhi", Cars));
			parameters.add(new BasicNameValuePair("fadongji_code", Fadongji));
			parameters.add(new BasicNameValuePair("car_code", Vin));
			parameters
					.add(new BasicNameValuePair("car_dengji_time", Dengji));
			parameters.add(new BasicNameValuePair("is_guohu", Guohu));
			parameters.add(new BasicNameValuePair("car_lichen", Average));
			parameters.add(new BasicNameValuePair("car_xinshi_quyu", Quyu));
			parameters.add(new BasicNameValuePair("up_bx_gs", Company));
			// The reply is logged and, when not null, passed to the UI thread as message 2. A null
			// reply sends nothing, so no toast appears.
			String JSON = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("insurance4----------json---------" + JSON);
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = JSON;
				handler.sendMessage(msg);
			}
		}
	}

	// 加载车辆型号的线程
	class GetCarType_Thread extends Thread {
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url
					+ "index.php?g=api&m=Sales&a=get_car_series";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// Only the selected brand is posted. It is read from Brand_Data, which
			// onActivityResult sets before starting this thread.
			parameters.add(new BasicNameValuePair("brand", Brand_Data));
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("获取车辆型号-----线程------json---" + JSON);
			// A non-null reply becomes message 1, which stores its data in Type_data. A null reply
			// leaves Type_data as it was.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	// 稍后关闭加载框的线程
	class Dailog_Thread extends Thread {
		public void run() {
			try {
				// The pause of roughly 100 ms lets the brand picker launch before the spinner
				// closes; message 3 then dismisses it on the main thread. If the sleep is
				// interrupted, no message is sent and the spinner stays up.
				Thread.sleep(100);
				handler.sendEmptyMessage(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
