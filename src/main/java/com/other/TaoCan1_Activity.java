/*
 * Collects member and vehicle-owner details for a package purchase, pre-fills them from a
 * SharedPreferences file named "myPreference", and hands them on to TaoCan2_Activity. onCreate
 * binds the views in initView, then getdata restores the last saved input. Tapping the
 * document-type or customer label opens a picker activity, and onActivityResult writes the picked
 * value back into that label. The next button validates the text fields, saves them through
 * setData, and starts TaoCan2_Activity with the form values plus the query and brand strings this
 * screen received in its own launch intent.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ws.iokcar.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaoCan1_Activity extends Activity implements View.OnClickListener{
	LinearLayout insurance_return;
	Button insurance1_back,insurance1_next;
	TextView zhengjian_type,customer_text;
	EditText vip_number,vip_username,card_number,chezhu_name,telephone,e_mail,email_code,address;
	Intent intent;
	/**
	 * type_sql and baoyang_customer_sql are only forwarded to the two picker activities; type_name
	 * and customer_name hold the last picked labels.
	 */
	String type_sql,type_name,customer_name;
	/**
	 * These come from the launching intent and are passed on unchanged to a picker or to
	 * TaoCan2_Activity; an extra the caller did not supply stays null.
	 */
	String baoyang_customer_sql,brand_data,baoyang_count_sql,zhouqi_sql;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taocan1);
		initView();
		// Must run after initView: it overwrites the default "身份证" and "运营" labels with saved
		// values, and keeps them on a first run with nothing saved.
		getdata();
	}
	/**
	 * Reads the pass-through extras, binds each view and registers this activity as click listener
	 * for the two exit controls, the next button and both picker labels; the edit texts get no
	 * listener.
	 */
	public void initView() {
		intent = getIntent();
		type_sql = intent.getStringExtra("type_sql");
		baoyang_customer_sql = intent.getStringExtra("baoyang_customer_sql");
		baoyang_count_sql = intent.getStringExtra("baoyang_count_sql");
		zhouqi_sql = intent.getStringExtra("zhouqi_sql");
		brand_data = intent.getStringExtra("brand_data");
		insurance_return = (LinearLayout)findViewById(R.id.insurance_return);
		insurance_return.setOnClickListener(this);
		insurance1_back = (Button)findViewById(R.id.insurance1_back);
		insurance1_back.setOnClickListener(this);
		insurance1_next = (Button)findViewById(R.id.insurance1_next);
		insurance1_next.setOnClickListener(this);
		zhengjian_type = (TextView)findViewById(R.id.zhengjian_type);
		zhengjian_type.setText("身份证");
		zhengjian_type.setOnClickListener(this);
		customer_text = (TextView)findViewById(R.id.customer_text);
		customer_text.setText("运营");
		customer_text.setOnClickListener(this);
		vip_number = (EditText)findViewById(R.id.vip_number);
		vip_username = (EditText)findViewById(R.id.vip_username);
		card_number = (EditText)findViewById(R.id.card_number);
		chezhu_name = (EditText)findViewById(R.id.chezhu_name);
		telephone = (EditText)findViewById(R.id.telephone);
		e_mail = (EditText)findViewById(R.id.e_mail);
		email_code = (EditText)findViewById(R.id.email_code);
		address = (EditText)findViewById(R.id.address);
	}
	
	/**
	 * Both insurance_return and insurance1_back only finish, returning to the previous activity.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.insurance_return:
			finish();
			break;
		case R.id.insurance1_back:
			finish();
			break;
		// Every field is read and both matchers are built before the single combined check, so the
		// else branch can report each failing field separately.
		case R.id.insurance1_next:
			String vip_number_text = vip_number.getText().toString();
			String vip_username_text = vip_username.getText().toString();
			String type_Name = zhengjian_type.getText().toString();
			String card_number_text = card_number.getText().toString();
			String chezhu_name_text = chezhu_name.getText().toString();
			String telephone_text = telephone.getText().toString();
			// Phone must be exactly 11 digits starting 13x, 14x, 15x (except 154), 17x or 18x;
			// 13812345678 and 17012345678 pass.
			Pattern p1 = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
			Matcher m1 = p1.matcher(telephone_text);
			String e_mail_text = e_mail.getText().toString();
			// An email passes if, ignoring surrounding whitespace, it has a local part of word
			// characters with optional dot- or hyphen-joined segments, then @, then domain labels
			// joined by - or ., and finally a dot with a letters-only suffix; a string with no dot
			// after @ fails.
			Pattern p2 = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
			Matcher m2 = p2.matcher(e_mail_text);
			String email_code_text = email_code.getText().toString();
			// Only the length is checked, so any six characters pass, letters included; the toast
			// text calls this field the postal code.
			int code_length = email_code_text.length();
			String address_text = address.getText().toString();
			String customer = customer_text.getText().toString();
			// The document type and customer labels are not checked here, so whatever text they
			// hold is saved and forwarded.
			if(!vip_number_text.equals("")&&!vip_username_text.equals("")&&!card_number_text.equals("")
					&&!chezhu_name_text.equals("")&&m1.matches()&&m2.matches()&&code_length==6&&!address_text.equals("")){
				setData(vip_number_text,vip_username_text,type_Name,card_number_text,chezhu_name_text,telephone_text,
						e_mail_text,email_code_text,address_text,customer);
				// setData has already committed, so the values survive even if TaoCan2_Activity
				// never returns here; the fields themselves are not cleared.
				intent = new Intent(this,TaoCan2_Activity.class);
				intent.putExtra("vip_number_text", vip_number_text);
				intent.putExtra("vip_username_text", vip_username_text);
				intent.putExtra("type_name_text", type_Name);
				intent.putExtra("card_number_text", card_number_text);
				intent.putExtra("chezhu_name_text", chezhu_name_text);
				intent.putExtra("telephone_text", telephone_text);
				intent.putExtra("e_mail_text", e_mail_text);
				intent.putExtra("email_code_text", email_code_text);
				intent.putExtra("address_text", address_text);
				intent.putExtra("customer", customer);
				intent.putExtra("brand_data", brand_data);
				intent.putExtra("baoyang_customer_sql", baoyang_customer_sql);
				intent.putExtra("baoyang_count_sql", baoyang_count_sql);
				intent.putExtra("zhouqi_sql", zhouqi_sql);
				startActivity(intent);
			}else{
				if (vip_number_text.equals("")) {
					Toast.makeText(this, "会员号不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (vip_username_text.equals("")) {
					Toast.makeText(this, "会员姓名不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (card_number_text.equals("")) {
					Toast.makeText(this, "证件号码不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (chezhu_name_text.equals("")) {
					Toast.makeText(this, "车主名称不能为空！", Toast.LENGTH_SHORT).show();
				}
				// An empty phone, email or code gets the "cannot be empty" toast and skips the
				// format message, so each of these fields reports at most one problem.
				if (telephone_text.equals("")) {
					Toast.makeText(this, "电话号码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(!m1.matches()){
					Toast.makeText(this, "请输入正确的电话号码！", Toast.LENGTH_SHORT).show();
				}
				if (e_mail_text.equals("")) {
					Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
				}else if(!m2.matches()){
					Toast.makeText(this, "请输入正确的邮箱！", Toast.LENGTH_SHORT).show();
				}
				if (email_code_text.equals("")) {
					Toast.makeText(this, "邮政编码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(code_length!=6){
					Toast.makeText(this, "请输入六位数的邮政编码！", Toast.LENGTH_SHORT).show();
				}
				if (address_text.equals("")) {
					Toast.makeText(this, "通讯地址不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Request codes 1 and 3 are passed here, but onActivityResult does not read requestCode.
		case R.id.zhengjian_type:
			intent = new Intent(this,Zhengjian_Type.class);
			intent.putExtra("type_sql", type_sql);
			startActivityForResult(intent, 1);
			break;
		case R.id.customer_text:
			intent = new Intent(this,Customer.class);
			intent.putExtra("baoyang_customer_sql", baoyang_customer_sql);
			startActivityForResult(intent, 3);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on resultCode, so Zhengjian_Type must finish with result code 1 and Customer
		// with 3 for a label to change; any other code leaves both labels as they were.
		switch (resultCode) {
		case 1:
			type_name = data.getStringExtra("type_name");
			System.out.println("套餐页面-----------type_name-------"+type_name);
			zhengjian_type.setText(type_name);
			break;
		case 3:
			customer_name=data.getStringExtra("baoyang_customer_name");
			System.out.println("套餐页面-----------type_name-------"+type_name);
			customer_text.setText(customer_name);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Writes all ten values under the keys getdata reads back; the customer label is stored under
	 * "using" and the document type under "type".
	 */
	public void setData(String vipnumber,String vipname,String type,String card,String chezhuname,String tele,
			String email,String code,String address,String using){
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("vipnumber", vipnumber);
		editor.putString("vipname", vipname);
		editor.putString("type", type);
		editor.putString("card", card);
		editor.putString("chezhuname", chezhuname);
		editor.putString("tele", tele);
		editor.putString("email", email);
		editor.putString("code", code);
		editor.putString("address", address);
		editor.putString("using", using);
		// commit writes synchronously, so the values are stored before startActivity runs in
		// onClick.
		editor.commit();
	}
	/**
	 * Restores every field from "myPreference"; the text fields fall back to empty strings when
	 * nothing is saved.
	 */
	public void getdata(){
		SharedPreferences sp = getSharedPreferences("myPreference", MODE_PRIVATE);
		String vipnumber = sp.getString("vipnumber", "");
		String vipname = sp.getString("vipname", "");
		// Because getString returns any stored value, even an empty one, a saved empty type would
		// blank the label; only an absent key keeps the current text.
		String type = sp.getString("type", zhengjian_type.getText().toString());
		String card = sp.getString("card", "");
		String chezhuname = sp.getString("chezhuname", "");
		String tele = sp.getString("tele", "");
		String email = sp.getString("email", "");
		String code = sp.getString("code", "");
		String Address = sp.getString("address", "");
		String using = sp.getString("using", customer_text.getText().toString());
		vip_number.setText(vipnumber);
		vip_username.setText(vipname);
		zhengjian_type.setText(type);
		card_number.setText(card);
		chezhu_name.setText(chezhuname);
		telephone.setText(tele);
		e_mail.setText(email);
		email_code.setText(code);
		address.setText(Address);
		customer_text.setText(using);
	}
}
