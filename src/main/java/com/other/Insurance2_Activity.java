/*
 * Collects a motor insurance package choice and its per-cover details, then forwards them,
 * together with many values received from the previous screen, to Insurance3_Activity. onCreate
 * runs initView to read the incoming extras and bind views, then getdata to restore the last saved
 * selections from the "myPreference" shared preferences. Tapping the package text opens
 * Insurance_TaoCan for a result, and onActivityResult fills the cover texts and checkboxes from a
 * fixed table keyed by the returned package name. The next button turns each checkbox into a
 * "1"/"0" flag, saves the screen state through setData and starts the next screen, unless the
 * package text still shows the placeholder.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ws.iokcar.R;

/**
 * Handles every click itself: each clickable view registers this activity as its listener, and
 * onClick dispatches on the view id.
 */
public class Insurance2_Activity extends Activity implements View.OnClickListener {
	LinearLayout insurance2_return;
	TextView insurance2_text1;
	TextView insurance2_text2;
	TextView insurance2_text3;
	Button insurance2_back;
	Button insurance2_next;
	LinearLayout ins_linear1;
	LinearLayout ins_linear2;
	LinearLayout ins_linear3;
	/**
	 * Holds the launching intent only until initView has read its extras; the click handlers then
	 * overwrite it with the outgoing intents.
	 */
	Intent intent;
	TextView taocan_text;
	TextView sale_insurance_text;
	TextView car_insurance_text;
	TextView chenke_insurance_text;
	TextView siji_insurance_text;
	TextView douqiang_insurance_text;
	TextView boli_insurance_text;
	TextView jiaoq_insurance_text;
	CheckBox sale_check;
	CheckBox car_check;
	CheckBox chenke_check;
	CheckBox siji_check;
	CheckBox douqiang_check;
	CheckBox boli_check;
	/**
	 * Passed through unchanged to Insurance3_Activity, like Car_Number and Name.
	 */
	String toubao_area;

	EditText beizhu_edit;

	/**
	 * Expanded state of the three collapsible sections; false means the next tap on the matching
	 * header expands the section.
	 */
	Boolean isChecked1 = false;
	Boolean isChecked2 = false;
	Boolean isChecked3 = false;

	/**
	 * "1"/"0" flags for the six checkboxes, computed only when the next button is pressed.
	 */
	String Sale;
	String Car;
	String Siji;
	String Chenke;
	String Douq;
	String Boli;

	String Car_Number;
	String Name;

	/**
	 * Copied from the launching intent; insurance_taocan_sql goes to the package picker, and most
	 * of the rest of this group is forwarded to the next screen.
	 */
	String insurance_taocan_sql;
	String type_sql;
	String brand_data;
	String belong_sql;
	String Car_sql;
	String guohu_sql;
	String average_sql;
	String quyu_sql;
	String company_sql;

	String sale_sql;
	String car_sql;
	String chenke_sql;
	String siji_sql;
	String douqiang_sql;
	String boli_sql;
	String jiaoqiang_sql;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance2);
		initView();
		this.getdata();
	}

	public void initView() {

		// Every key read here comes from the activity that started this screen; a missing key
		// leaves its field null.
		intent = getIntent();
		toubao_area = intent.getStringExtra("toubao_area");
		Car_Number = intent.getStringExtra("Car_Number");
		Name = intent.getStringExtra("Name");

		insurance_taocan_sql = intent.getStringExtra("insurance_taocan_sql");
		type_sql = intent.getStringExtra("type_sql");
		System.out.println("insurance2-----initView------type_sql---"
				+ type_sql);
		brand_data = intent.getStringExtra("brand_data");
		belong_sql = intent.getStringExtra("belong_sql");
		Car_sql = intent.getStringExtra("Car_sql");
		guohu_sql = intent.getStringExtra("guohu_sql");
		average_sql = intent.getStringExtra("average_sql");
		quyu_sql = intent.getStringExtra("quyu_sql");
		company_sql = intent.getStringExtra("company_sql");
		sale_sql = intent.getStringExtra("sale_sql");
		car_sql = intent.getStringExtra("car_sql");
		chenke_sql = intent.getStringExtra("chenke_sql");
		siji_sql = intent.getStringExtra("siji_sql");
		douqiang_sql = intent.getStringExtra("douqiang_sql");
		boli_sql = intent.getStringExtra("boli_sql");
		jiaoqiang_sql = intent.getStringExtra("jiaoqiang_sql");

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
		insurance2_next = (Button) findViewById(R.id.insurance2_next);
		insurance2_next.setOnClickListener(this);
		ins_linear1 = (LinearLayout) findViewById(R.id.ins_linear1);
		ins_linear1.setOnClickListener(this);
		ins_linear2 = (LinearLayout) findViewById(R.id.ins_linear2);
		ins_linear2.setOnClickListener(this);
		ins_linear3 = (LinearLayout) findViewById(R.id.ins_linear3);
		ins_linear3.setOnClickListener(this);

		taocan_text = (TextView) findViewById(R.id.taocan_text);
		// Placeholder text; getdata replaces it right after with the saved package name, or with
		// the same placeholder when nothing has been saved yet.
		taocan_text.setText("请选择保险套餐");
		taocan_text.setOnClickListener(this);
		sale_insurance_text = (TextView) findViewById(R.id.sale_insurance_text);
		car_insurance_text = (TextView) findViewById(R.id.car_insurance_text);
		chenke_insurance_text = (TextView) findViewById(R.id.chenke_insurance_text);
		siji_insurance_text = (TextView) findViewById(R.id.siji_insurance_text);
		douqiang_insurance_text = (TextView) findViewById(R.id.douqiang_insurance_text);
		boli_insurance_text = (TextView) findViewById(R.id.boli_insurance_text);
		jiaoq_insurance_text = (TextView) findViewById(R.id.jiaoq_insurance_text);

		sale_check = (CheckBox) findViewById(R.id.sale_check);
		// The six checkboxes ignore taps, so only a package choice or restored state can change
		// them.
		sale_check.setClickable(false);
		car_check = (CheckBox) findViewById(R.id.car_check);
		car_check.setClickable(false);
		chenke_check = (CheckBox) findViewById(R.id.chenke_check);
		chenke_check.setClickable(false);
		siji_check = (CheckBox) findViewById(R.id.siji_check);
		siji_check.setClickable(false);
		douqiang_check = (CheckBox) findViewById(R.id.douqiang_check);
		douqiang_check.setClickable(false);
		boli_check = (CheckBox) findViewById(R.id.boli_check);
		boli_check.setClickable(false);

		beizhu_edit = (EditText) findViewById(R.id.beizhu_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.insurance2_return:
			finish();
			break;
		case R.id.taocan_text:
			// Request code 1; the reply is handled in onActivityResult only if the picker finishes
			// with result code 1.
			intent = new Intent(this, Insurance_TaoCan.class);
			intent.putExtra("insurance_taocan_sql", insurance_taocan_sql);
			startActivityForResult(intent, 1);
			break;
		case R.id.insurance2_text1:
			// Toggle: the first tap shows the section and sets "--" at text size 25; the second
			// hides it and sets "+", and the size stays at 25.
			if (!isChecked1) {
				ins_linear1.setVisibility(View.VISIBLE);
				insurance2_text1.setText("--");
				insurance2_text1.setTextSize(25f);
				isChecked1 = true;
			} else {
				ins_linear1.setVisibility(View.GONE);
				insurance2_text1.setText("+");
				isChecked1 = false;
			}
			break;
		case R.id.insurance2_text2:
			if (!isChecked2) {
				ins_linear2.setVisibility(View.VISIBLE);
				insurance2_text2.setText("--");
				insurance2_text2.setTextSize(25f);
				isChecked2 = true;
			} else {
				ins_linear2.setVisibility(View.GONE);
				insurance2_text2.setText("+");
				isChecked2 = false;
			}
			break;
		case R.id.insurance2_text3:
			if (!isChecked3) {
				ins_linear3.setVisibility(View.VISIBLE);
				insurance2_text3.setText("--");
				insurance2_text3.setTextSize(25f);
				isChecked3 = true;
			} else {
				ins_linear3.setVisibility(View.GONE);
				insurance2_text3.setText("+");
				isChecked3 = false;
			}
			break;
		case R.id.insurance2_back:
			finish();
			break;
		case R.id.insurance2_next:
			// Reads what is shown, so these are whatever the package table or the restored
			// preferences last put there.
			String tacan_name = taocan_text.getText().toString();
			String sale_name = sale_insurance_text.getText().toString();
			String car_name = car_insurance_text.getText().toString();
			String chenke_name = chenke_insurance_text.getText().toString();
			String siji_name = siji_insurance_text.getText().toString();
			String douqiang_name = douqiang_insurance_text.getText().toString();
			String boli_name = boli_insurance_text.getText().toString();
			String jiaoq_name = jiaoq_insurance_text.getText().toString();
			String beizhu_name = beizhu_edit.getText().toString();
			// Each checkbox becomes a "1"/"0" flag; for example, with only the sale and car boxes
			// checked, Sale="1", Car="1" and the other four are "0".
			boolean is_salecheck = sale_check.isChecked();
			if (is_salecheck == true) {
				Sale = "1";
			} else {
				Sale = "0";
			}
			boolean is_carcheck = car_check.isChecked();
			if (is_carcheck == true) {
				Car = "1";
			} else {
				Car = "0";
			}
			boolean is_chenkecheck = chenke_check.isChecked();
			if (is_chenkecheck == true) {
				Chenke = "1";
			} else {
				Chenke = "0";
			}
			boolean is_sijicheck = siji_check.isChecked();
			if (is_sijicheck == true) {
				Siji = "1";
			} else {
				Siji = "0";
			}
			boolean is_douqcheck = douqiang_check.isChecked();
			if (is_douqcheck == true) {
				Douq = "1";
			} else {
				Douq = "0";
			}
			boolean is_bolicheck = boli_check.isChecked();
			if (is_bolicheck == true) {
				Boli = "1";
			} else {
				Boli = "0";
			}
			// While the placeholder is still shown, only a toast appears; nothing is saved and no
			// screen opens.
			if (tacan_name.equals("请选择保险套餐")) {
				Toast.makeText(this, "请选择套餐类型", Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, Insurance3_Activity.class);
				// Saving before navigation means that when this screen is created again, getdata
				// restores these same texts and checks.
				setData(tacan_name, sale_name, car_name, chenke_name,
						siji_name, douqiang_name, boli_name, jiaoq_name,
						beizhu_name, is_salecheck, is_carcheck,
						is_chenkecheck, is_sijicheck, is_douqcheck,
						is_bolicheck);
				// These extra keys are the contract with Insurance3_Activity; renaming one here
				// breaks the reading side.
				intent.putExtra("tacan_name", tacan_name);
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
				// Values received in initView and passed on untouched.
				intent.putExtra("toubao_area", toubao_area);
				intent.putExtra("Car_Number", Car_Number);
				intent.putExtra("Name", Name);

				intent.putExtra("type_sql", type_sql);
				System.out
						.println("insurance2-----onclick------type_sql---"
								+ type_sql);
				intent.putExtra("brand_data", brand_data);
				intent.putExtra("belong_sql", belong_sql);
				intent.putExtra("Car_sql", Car_sql);
				intent.putExtra("guohu_sql", guohu_sql);
				intent.putExtra("average_sql", average_sql);
				intent.putExtra("quyu_sql", quyu_sql);
				intent.putExtra("company_sql", company_sql);

				startActivity(intent);
			}

			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code, not the request code, so any child finishing with result
		// code 1 lands in the package branch.
		switch (resultCode) {
		case 1:
			// The picker returns the chosen name under "taocan_name"; it becomes the package label
			// even if it matches none of the four names below, in which case the cover texts and
			// checks stay as they were.
			String taocan_name = data.getStringExtra("taocan_name");
			taocan_text.setText(taocan_name);
			// The four name checks are separate ifs, but the names differ, so at most one branch
			// runs; jiaoq_insurance_text gets the same value in every branch and has no checkbox.
			if (taocan_name.equals("全面型套餐")) {
				sale_insurance_text.setText("50万");
				car_insurance_text.setText("投保");
				chenke_insurance_text.setText("1万/座");
				siji_insurance_text.setText("1万");
				douqiang_insurance_text.setText("指定额度投保");
				boli_insurance_text.setText("国产玻璃");
				jiaoq_insurance_text.setText("购买");

				// This package marks all six covers as included.
				sale_check.setChecked(true);
				car_check.setChecked(true);
				chenke_check.setChecked(true);
				siji_check.setChecked(true);
				douqiang_check.setChecked(true);
				boli_check.setChecked(true);
			}
			if (taocan_name.equals("畅销型套餐")) {
				sale_insurance_text.setText("50万");
				car_insurance_text.setText("投保");
				chenke_insurance_text.setText("1万/座");
				siji_insurance_text.setText("1万");
				douqiang_insurance_text.setText("指定额度投保");
				boli_insurance_text.setText("不投保");
				jiaoq_insurance_text.setText("购买");

				sale_check.setChecked(true);
				car_check.setChecked(true);
				chenke_check.setChecked(true);
				siji_check.setChecked(true);
				douqiang_check.setChecked(true);
				// Same as the previous package except the last cover, which is shown as not taken
				// and unchecked.
				boli_check.setChecked(false);
			}
			if (taocan_name.equals("经济型套餐")) {
				sale_insurance_text.setText("30万");
				car_insurance_text.setText("投保");
				chenke_insurance_text.setText("不投保");
				siji_insurance_text.setText("不投保");
				douqiang_insurance_text.setText("不投保");
				boli_insurance_text.setText("不投保");
				jiaoq_insurance_text.setText("购买");

				// Only the first two covers stay checked; the other four are shown as not taken.
				sale_check.setChecked(true);
				car_check.setChecked(true);
				chenke_check.setChecked(false);
				siji_check.setChecked(false);
				douqiang_check.setChecked(false);
				boli_check.setChecked(false);
			}
			if (taocan_name.equals("风险型套餐")) {
				sale_insurance_text.setText("30万");
				car_insurance_text.setText("不投保");
				chenke_insurance_text.setText("不投保");
				siji_insurance_text.setText("不投保");
				douqiang_insurance_text.setText("不投保");
				boli_insurance_text.setText("不投保");
				jiaoq_insurance_text.setText("购买");

				// Only the first cover stays checked.
				sale_check.setChecked(true);
				car_check.setChecked(false);
				chenke_check.setChecked(false);
				siji_check.setChecked(false);
				douqiang_check.setChecked(false);
				boli_check.setChecked(false);
			}

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Persists the screen state under fixed keys in "myPreference"; getdata reads the same keys,
	 * so the two methods must stay in step.
	 */
	public void setData(String tacan_name, String sale_name, String car_name,
			String chenke_name, String siji_name, String douqiang_name,
			String boli_name, String jiaoq_name, String beizhu_name,
			boolean is_salecheck, boolean is_carcheck, boolean is_chenkecheck,
			boolean is_sijicheck, boolean is_douqcheck, boolean is_bolicheck) {
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("tacan_name", tacan_name);
		editor.putString("sale_name", sale_name);
		editor.putString("car_name", car_name);
		editor.putString("chenke_name", chenke_name);
		editor.putString("siji_name", siji_name);
		editor.putString("douqiang_name", douqiang_name);
		editor.putString("boli_name", boli_name);
		editor.putString("jiaoq_name", jiaoq_name);
		editor.putString("beizhu_name", beizhu_name);
		editor.putBoolean("is_salecheck", is_salecheck);
		editor.putBoolean("is_carcheck", is_carcheck);
		editor.putBoolean("is_chenkecheck", is_chenkecheck);
		editor.putBoolean("is_sijicheck", is_sijicheck);
		editor.putBoolean("is_douqcheck", is_douqcheck);
		editor.putBoolean("is_bolicheck", is_bolicheck);

		// commit writes synchronously, so the values are on disk before the next screen starts.
		editor.commit();
	}

	/**
	 * Restores the last state saved by setData into the bound views; must run after initView.
	 */
	public void getdata() {
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		// without a saved package, keep the placeholder that onClick checks for
		String tacan_name = sp.getString("tacan_name", "请选择保险套餐");
		// Without a saved state the cover texts and the note are blank.
		String sale_name = sp.getString("sale_name", "");
		String car_name = sp.getString("car_name", "");
		String chenke_name = sp.getString("chenke_name", "");
		String siji_name = sp.getString("siji_name", "");
		String douqiang_name = sp.getString("douqiang_name", "");
		String boli_name = sp.getString("boli_name", "");
		String jiaoq_name = sp.getString("jiaoq_name", "");
		String beizhu_name = sp.getString("beizhu_name", "");
		// Without a saved state all six checkboxes default to checked, so a first visit shows
		// every cover ticked with blank texts until a package is chosen.
		boolean is_salecheck = sp.getBoolean("is_salecheck", true);
		boolean is_carcheck = sp.getBoolean("is_carcheck", true);
		boolean is_chenkecheck = sp.getBoolean("is_chenkecheck", true);
		boolean is_sijicheck = sp.getBoolean("is_sijicheck", true);
		boolean is_douqcheck = sp.getBoolean("is_douqcheck", true);
		boolean is_bolicheck = sp.getBoolean("is_bolicheck", true);
		taocan_text.setText(tacan_name);
		sale_insurance_text.setText(sale_name);
		car_insurance_text.setText(car_name);
		chenke_insurance_text.setText(chenke_name);
		siji_insurance_text.setText(siji_name);
		douqiang_insurance_text.setText(douqiang_name);
		boli_insurance_text.setText(boli_name);
		jiaoq_insurance_text.setText(jiaoq_name);
		beizhu_edit.setText(beizhu_name);
		sale_check.setChecked(is_salecheck);
		car_check.setChecked(is_carcheck);
		chenke_check.setChecked(is_chenkecheck);
		siji_check.setChecked(is_sijicheck);
		douqiang_check.setChecked(is_douqcheck);
		boli_check.setChecked(is_bolicheck);

	}
}
