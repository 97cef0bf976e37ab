/*
 * Collects the insured area, the licence plate and the owner's name, then forwards them to
 * Insurance2_Activity together with every extra this screen received. Values typed here are saved
 * to the "myPreference" store on each next-step click and written back into the views when the
 * screen is created. The area text and the plate prefix come from two pickers started for a result
 * and are applied in onActivityResult. The no-plate checkbox hides the plate row and, while
 * checked, removes the plate-format check.
 */
package com.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ws.iokcar.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class Insurance1_Activity extends Activity implements View.OnClickListener {

	LinearLayout insurance_return;// 返回

	Button insurance1_back;// 返回
	Button insurance1_next;// 下一步

	TextView insurance_area;// 投保地区

	Button carnumber_btn;// 车牌号码地区

	LinearLayout carNumber_Linear;// 车牌号码layout
	EditText carnumber_edit;// 车牌号码

	EditText name;// 车主姓名
	CheckBox noNumber_checkbox;// 未上牌照
	/**
	 * Mirrors the checkbox state through the listener set in initView; onClick branches on this
	 * field, not on the value it reads from the checkbox.
	 */
	boolean isChecked;// 未上牌照boolean值

	Intent intent;// 意图

	/**
	 * Holds JSON array text from the area picker, not a Java array.
	 */
	String provinceName_Arry;// 省份名称数组
	String provinceId_Arry;// 省份id数组

	// 从上面传过来的值
	String insurance_taocan_sql;// 险种传过来的sql
	String type_sql;// 车型传过来的sql
	String brand_data;// 品牌型号传过来的数据
	String belong_sql;// 号牌种类传过来的sql
	String Car_sql;// 车辆类型传过来的sql

	String guohu_sql;// 是否过户传过来的sql
	String average_sql;// 车辆年均行驶里程传过来的sql

	// 投保地区传过来的sql
	String quyu_sql;// 行政区域sql
	String company_sql;// 投保公司sql
	String sale_sql; // 销售渠道sql

	String car_sql;// 是否新车sql

	String chenke_sql, siji_sql, douqiang_sql, boli_sql, jiaoqiang_sql;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance1);

		initView();
		getdata();

	}

	public void initView() {

		// getStringExtra yields null for any extra the launching screen did not set; these values
		// are only kept and later forwarded unchanged.
		intent = getIntent();
		// 险种
		insurance_taocan_sql = intent.getStringExtra("insurance_taocan_sql");

		// 车型
		type_sql = intent.getStringExtra("type_sql");

		System.out.println("insurance1-----initview------type_sql---"
				+ type_sql);

		// 品牌型号
		brand_data = intent.getStringExtra("brand_data");

		// 号牌种类
		belong_sql = intent.getStringExtra("belong_sql");

		// 车辆类型
		Car_sql = intent.getStringExtra("Car_sql");// 车辆类型

		// 是否过户
		guohu_sql = intent.getStringExtra("guohu_sql");

		// 车辆年均行驶里程
		average_sql = intent.getStringExtra("average_sql");

		// 投保地区
		quyu_sql = intent.getStringExtra("quyu_sql");
		company_sql = intent.getStringExtra("company_sql");
		sale_sql = intent.getStringExtra("sale_sql");

		// 是否未上牌照
		car_sql = intent.getStringExtra("car_sql");

		chenke_sql = intent.getStringExtra("chenke_sql");
		siji_sql = intent.getStringExtra("siji_sql");
		douqiang_sql = intent.getStringExtra("douqiang_sql");
		boli_sql = intent.getStringExtra("boli_sql");
		jiaoqiang_sql = intent.getStringExtra("jiaoqiang_sql");

		// 返回
		insurance_return = (LinearLayout) findViewById(R.id.insurance_return);
		// Every clickable view shares this activity as its listener, so onClick tells them apart
		// by view id.
		insurance_return.setOnClickListener(this);

		// 返回
		insurance1_back = (Button) findViewById(R.id.insurance1_back);
		insurance1_back.setOnClickListener(this);

		// 下一步
		insurance1_next = (Button) findViewById(R.id.insurance1_next);
		insurance1_next.setOnClickListener(this);

		// 投保地区
		insurance_area = (TextView) findViewById(R.id.insurance_area);
		insurance_area.setOnClickListener(this);

		// 车牌号码地区
		carnumber_btn = (Button) findViewById(R.id.carnumber_btn);
		carnumber_btn.setOnClickListener(this);

		// 车牌号码
		carNumber_Linear = (LinearLayout) findViewById(R.id.carNumber_Linear);
		carnumber_edit = (EditText) findViewById(R.id.carnumber_edit);

		name = (EditText) findViewById(R.id.name);

		noNumber_checkbox = (CheckBox) findViewById(R.id.noNumber_checkbox);

		// Registered before getdata runs, so restoring a checked state fires this callback and
		// both hides the plate row and sets the field.
		noNumber_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							carNumber_Linear.setVisibility(View.GONE);
							Insurance1_Activity.this.isChecked = true;
						} else {
							Insurance1_Activity.this.isChecked = false;
							carNumber_Linear.setVisibility(View.VISIBLE);
						}

					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.insurance_return:
			finish();
			break;

		// 返回
		case R.id.insurance1_back:
			finish();
			break;

		// 投保区域
		case R.id.insurance_area:
			Intent areaIntent = new Intent(Insurance1_Activity.this,
					Base_AreaActivity.class);
			// Request code 1, but onActivityResult dispatches on the result code, so the picker
			// must finish with result code 1 for its data to be used.
			startActivityForResult(areaIntent, 1);
			break;

		// 车牌号码
		case R.id.carnumber_btn:
			Intent intent2 = new Intent(Insurance1_Activity.this,
					Count_carnumber.class);
			// As with the area picker, the result is matched by result code 2.
			startActivityForResult(intent2, 2);
			break;

		// 下一步
		case R.id.insurance1_next:

			String toubao_area = insurance_area.getText().toString();

			System.out.println("投保地区--------------" + toubao_area);

			String car_area = carnumber_btn.getText().toString();
			String number = carnumber_edit.getText().toString();

			// The plate is the prefix button's text plus the typed rest, e.g. a one-character
			// region with "A1234B" gives a 7-character plate.
			String Car_Number = car_area + number;

			// 验证是否符合车牌号码
			String eL = "^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
			// Accepts exactly 7 characters: one CJK character, one uppercase letter, then five
			// uppercase letters, digits or underscores.
			Pattern p = Pattern.compile(eL);
			Matcher m = p.matcher(Car_Number);

			boolean ischeckBox = noNumber_checkbox.isChecked();

			String Name = name.getText().toString();

			// Runs before validation, so even rejected input is restored the next time the screen
			// opens.
			setData(toubao_area, car_area, number, Name, ischeckBox);

			// Area and name are required in both modes; only the plate check depends on the
			// checkbox.
			if (!toubao_area.equals("") && !Name.equals("")) {
				// With no plate, the plate text is still forwarded as Car_Number but never
				// validated.
				if (isChecked) {
					intent = new Intent(this, Insurance2_Activity.class);

					intent.putExtra("toubao_area", toubao_area);
					intent.putExtra("Car_Number", Car_Number);
					intent.putExtra("Name", Name);

					// 号牌种类
					intent.putExtra("belong_sql", belong_sql);

					// 车辆类型
					intent.putExtra("Car_sql", Car_sql);

					// 是否过户
					intent.putExtra("guohu_sql", guohu_sql);

					// 年均行驶里程
					intent.putExtra("average_sql", average_sql);

					// 投保地区
					intent.putExtra("quyu_sql", quyu_sql);
					intent.putExtra("company_sql", company_sql);

					// 品牌型号
					intent.putExtra("brand_data", brand_data);
					intent.putExtra("sale_sql", sale_sql);

					// 是否新车
					intent.putExtra("car_sql", car_sql);

					// 车型
					intent.putExtra("type_sql", type_sql);
					System.out.println("insurance1-----onclick------type_sql---"
							+ type_sql);

					intent.putExtra("chenke_sql", chenke_sql);
					intent.putExtra("siji_sql", siji_sql);
					intent.putExtra("douqiang_sql", douqiang_sql);
					intent.putExtra("boli_sql", boli_sql);
					intent.putExtra("jiaoqiang_sql", jiaoqiang_sql);

					// 险种
					intent.putExtra("insurance_taocan_sql",
							insurance_taocan_sql);

					startActivity(intent);
				} else {

					// Same extras as the no-plate branch; the plate must match the pattern first.
					if (m.matches()) {
						intent = new Intent(this, Insurance2_Activity.class);

						intent.putExtra("toubao_area", toubao_area);
						intent.putExtra("Car_Number", Car_Number);
						intent.putExtra("Name", Name);

						// 号牌种类
						intent.putExtra("belong_sql", belong_sql);

						// 车辆类型
						intent.putExtra("Car_sql", Car_sql);

						// 是否过户
						intent.putExtra("guohu_sql", guohu_sql);

						// 车辆年均行驶里程
						intent.putExtra("average_sql", average_sql);

						// 投保地区
						intent.putExtra("quyu_sql", quyu_sql);
						intent.putExtra("company_sql", company_sql);

						// 品牌型号
						intent.putExtra("brand_data", brand_data);
						intent.putExtra("sale_sql", sale_sql);

						// 是否未上牌照
						intent.putExtra("car_sql", car_sql);

						// 车型
						intent.putExtra("type_sql", type_sql);
						System.out
								.println("insurance1-----onclick------type_sql---"
										+ type_sql);

						intent.putExtra("chenke_sql", chenke_sql);
						intent.putExtra("siji_sql", siji_sql);
						intent.putExtra("douqiang_sql", douqiang_sql);
						intent.putExtra("boli_sql", boli_sql);
						intent.putExtra("jiaoqiang_sql", jiaoqiang_sql);

						// 险种
						intent.putExtra("insurance_taocan_sql",
								insurance_taocan_sql);

						startActivity(intent);
					} else {
						// An empty plate gets its own message; any other mismatch gets the format
						// message.
						if (Car_Number.equals("")) {
							Toast.makeText(this, "车牌号码不能为空！",
									Toast.LENGTH_SHORT).show();
						} else if (!m.matches()) {
							Toast.makeText(this, "车牌号码格式不正确！",
									Toast.LENGTH_SHORT).show();
						}

					}

				}

			} else {

				// Checked separately, so one click can show both messages when both fields are
				// empty.
				if (toubao_area.equals("")) {

					Toast.makeText(this, "投保地区不能为空", Toast.LENGTH_SHORT)
							.show();
				}

				if (Name.equals("")) {
					Toast.makeText(this, "车主姓名不能为空", Toast.LENGTH_SHORT).show();

				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled picker returns RESULT_CANCELED (0), which falls to default, so a null data
		// intent is never read.
		switch (resultCode) {
		case 1:
			String isChecked = data.getStringExtra("buxian");
			String name = data.getStringExtra("name");

			// When the area picker returns "true" here, its single name is shown as is; otherwise
			// the area text is built from the province name array.
			if (isChecked.equals("true")) {

				insurance_area.setText(name);

			} else {
				// 省份名称的数组
				provinceName_Arry = data.getStringExtra("province_name_arry");

				System.out.println("-----addarray---------" + provinceName_Arry);

				// 省份id的数组
				provinceId_Arry = data.getStringExtra("province_id_arry");

				System.out.println("产品添加-----省份id的arry----"
						+ provinceId_Arry);

				JSONArray jsonArrays = null;
				try {
					jsonArrays = new JSONArray(provinceName_Arry);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				// The separator follows each element but the last, e.g. ["A","B","C"] becomes
				// "A，B，C" with full-width commas; an element that fails to read is skipped.
				int arr_long = jsonArrays.length();
				String name1 = "";
				for (int i = 0; i < arr_long; i++) {
					try {

						name1 += jsonArrays.getString(i);

						if (i >= 0 && i != arr_long - 1) {
							name1 += "，";
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				insurance_area.setText(name1);
			}
			break;
		case 2:
			// The chosen city becomes the plate prefix used in onClick.
			String city_name = data.getStringExtra("city");

			carnumber_btn.setText(city_name);

			break;

		default:
			break;
		}
		// Called after the result is handled for both request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 存储数据
	public void setData(String toubao_area, String car_area, String number,
			String Name, boolean ischeckBox) {
		SharedPreferences sp = getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("toubao_area", toubao_area);
		editor.putString("car_area", car_area);
		editor.putString("number", number);
		editor.putString("Name", Name);

		editor.putBoolean("ischeckBox", ischeckBox);

		// commit writes synchronously, so the values are stored before onClick goes on to start
		// the next screen.
		editor.commit();
	}

	// 取出数据
	public void getdata() {
		SharedPreferences sp = getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		String toubao_area = sp.getString("toubao_area", "");
		String car_area = sp.getString("car_area", "");
		String number = sp.getString("number", "");
		String Name = sp.getString("Name", "");

		// Defaults to true, so with no saved state the box starts checked and the plate row
		// hidden.
		boolean ischeckBox = sp.getBoolean("ischeckBox", true);

		insurance_area.setText(toubao_area);
		carnumber_btn.setText(car_area);
		carnumber_edit.setText(number);
		name.setText(Name);

		// Restoring true fires the listener and hides the plate row; restoring false changes
		// nothing, because the box and the field already start unchecked.
		noNumber_checkbox.setChecked(ischeckBox);

	}
}
