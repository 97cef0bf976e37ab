/*
 * Third screen of an insurance form flow: it copies a set of string extras from the launching
 * Intent into fields, lets the user tick one of three insurer checkboxes, and on Next starts
 * Insurance4_Activity. That Intent carries every received extra under the same key, plus the
 * chosen insurer name. initView must run after setContentView because it looks up views in the
 * inflated layout, and onClick then reads those views. setData and getdata save and restore the
 * three checkbox states in the private preferences file myPreference.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ws.iokcar.R;

public class Insurance3_Activity extends Activity implements View.OnClickListener {

	/**
	 * These fields are filled once in initView from Intent extras of the same name and forwarded
	 * unchanged by onClick; any of them is null if the sender did not put that key.
	 */
	String Sale;
	String Siji;
	String Car;
	String Chenke;
	String Douq;
	String Boli;
	String toubao_area;// 投保地区
	String Car_Number;
	String Name;
	String type_sql;
	String brand_data;// 品牌
	String belong_sql;
	String Car_sql;
	String guohu_sql;
	String average_sql;
	String quyu_sql;
	String company_sql;

	String tacan_name;
	String sale_name;
	String car_name;
	String chenke_name;
	String siji_name;
	String douqiang_name;
	String boli_name;
	String jiaoq_name;
	String beizhu_name;

	/**
	 * Set in onClick only when a single box is ticked, then sent as the company_bx extra.
	 */
	String company_bx;

	Button insurance1_back, insurance1_next;
	LinearLayout insurance_return;
	Intent intent;

	/**
	 * These have no listener of their own; their state is read only when Next is clicked.
	 */
	CheckBox pinan_check, taipingyang_check, zhonghua_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance3);
		initView();
	}

	/**
	 * Each extra is copied into a field first because onClick later overwrites the intent field
	 * with the outgoing Intent, and the forwarded values must come from these copies.
	 */
	public void initView() {
		intent = getIntent();
		tacan_name = intent.getStringExtra("tacan_name");// 套餐方案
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

		toubao_area = intent.getStringExtra("toubao_area");// 投保地区
		Car_Number = intent.getStringExtra("Car_Number");
		Name = intent.getStringExtra("Name");
		type_sql = intent.getStringExtra("type_sql");
		System.out.println("insurance3-----initView------type_sql---"
				+ type_sql);
		brand_data = intent.getStringExtra("brand_data");// 品牌
		belong_sql = intent.getStringExtra("belong_sql");
		Car_sql = intent.getStringExtra("Car_sql");
		guohu_sql = intent.getStringExtra("guohu_sql");
		average_sql = intent.getStringExtra("average_sql");
		quyu_sql = intent.getStringExtra("quyu_sql");
		company_sql = intent.getStringExtra("company_sql");

		// The return row and the back button both route to onClick, where each of them only calls
		// finish().
		insurance_return = (LinearLayout) findViewById(R.id.insurance_return);
		insurance_return.setOnClickListener(this);
		insurance1_back = (Button) findViewById(R.id.insurance1_back);
		insurance1_back.setOnClickListener(this);
		insurance1_next = (Button) findViewById(R.id.insurance1_next);
		insurance1_next.setOnClickListener(this);

		pinan_check = (CheckBox) findViewById(R.id.pinan_check);
		taipingyang_check = (CheckBox) findViewById(R.id.taipingyang_check);

		zhonghua_check = (CheckBox) findViewById(R.id.zhonghua_check);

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
		case R.id.insurance1_next:
			// Checkbox states are sampled at click time, so any ticks made since the screen opened
			// are used.
			boolean pingan_ischecked = pinan_check.isChecked();
			boolean taipingyang_ischecked = taipingyang_check.isChecked();
			boolean zhonghua_ischecked = zhonghua_check.isChecked();

			// No box ticked: a short toast asks the user to choose an insurer and the screen stays
			// open.
			if (pingan_ischecked == false && taipingyang_ischecked == false
					&& zhonghua_ischecked == false) {
				Toast.makeText(this, "请选择保险公司", Toast.LENGTH_SHORT).show();
			} else if (pingan_ischecked == true && taipingyang_ischecked == false
					&& zhonghua_ischecked == false
					|| pingan_ischecked == false && taipingyang_ischecked == true
					&& zhonghua_ischecked == false
					|| pingan_ischecked == false && taipingyang_ischecked == false
					&& zhonghua_ischecked == true) {
				// exactly one company is selected
				if(pingan_ischecked){
					// In this branch only one flag is true, so only one of these three assignments
					// runs; for example, ticking only the second box gives company_bx its second
					// value.
					company_bx = "平安财险";
				}
				if(taipingyang_ischecked){
					company_bx = "太平洋车险";
				}
				if(zhonghua_ischecked){
					company_bx = "中华联合财险";
				}
				
				// Replacing the field here is why the incoming values were copied into fields
				// earlier.
				intent = new Intent(Insurance3_Activity.this,
						Insurance4_Activity.class);
				intent.putExtra("company_bx", company_bx);//添加保险公司名称
				intent.putExtra("tacan_name", tacan_name);// 添加套餐活动
				intent.putExtra("sale_name", sale_name);
				intent.putExtra("car_name", car_name);
				intent.putExtra("chenke_name", chenke_name);
				intent.putExtra("siji_name", siji_name);
				intent.putExtra("douqiang_name", douqiang_name);
				intent.putExtra("boli_name", boli_name);
				intent.putExtra("jiaoq_name", jiaoq_name);
				intent.putExtra("beizhu_name", beizhu_name);
				intent.putExtra("Sale", Sale);
				intent.putExtra("Car", Car);
				intent.putExtra("Siji", Siji);
				intent.putExtra("Chenke", Chenke);
				intent.putExtra("Douq", Douq);
				intent.putExtra("Boli", Boli);
				intent.putExtra("toubao_area", toubao_area);
				intent.putExtra("Car_Number", Car_Number);
				intent.putExtra("Name", Name);
				intent.putExtra("type_sql", type_sql);
				System.out.println("insurance3-----onclick------type_sql---"
						+ type_sql);
				intent.putExtra("brand_data", brand_data);// 品牌
				intent.putExtra("belong_sql", belong_sql);
				intent.putExtra("Car_sql", Car_sql);
				intent.putExtra("guohu_sql", guohu_sql);
				intent.putExtra("average_sql", average_sql);
				intent.putExtra("quyu_sql", quyu_sql);
				intent.putExtra("company_sql", company_sql);
				// This screen is not finished, so it stays on the back stack under
				// Insurance4_Activity.
				startActivity(intent);
			} else {
				// Reached when two or three boxes are ticked; a toast says only one insurer may be
				// chosen and nothing is started.
				Toast.makeText(this, "只能选择一家保险公司", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	/**
	 * Stores the three flags under fixed keys; commit() writes synchronously and returns whether
	 * the save succeeded.
	 */
	public void setData(boolean pingan_ischecked, boolean taipingyang_ischecked,
			boolean zhonghua_ischecked) {
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("pingan_ischecked", pingan_ischecked);
		editor.putBoolean("taipingyang_ischecked", taipingyang_ischecked);
		editor.putBoolean("zhonghua_ischecked", zhonghua_ischecked);
		editor.commit();
	}

	/**
	 * A key that was never saved reads as true, so with no saved state all three boxes end up
	 * ticked, which the Next handler treats as more than one insurer. The checkbox fields must
	 * already be bound by initView before this is called.
	 */
	public void getdata() {
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		boolean pingan_ischecked = sp.getBoolean("pingan_ischecked", true);
		boolean taipingyang_ischecked = sp
				.getBoolean("taipingyang_ischecked", true);
		boolean zhonghua_ischecked = sp.getBoolean("zhonghua_ischecked", true);
		pinan_check.setChecked(pingan_ischecked);
		taipingyang_check.setChecked(taipingyang_ischecked);
		zhonghua_check.setChecked(zhonghua_ischecked);
	}

}
