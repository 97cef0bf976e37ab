/*
 * Collects a case title and body, checks their lengths, and posts them with an encoded device auth
 * code to the server's save_anli endpoint on a background thread. A TextWatcher keeps a
 * remaining-character counter for the body up to date. onClick validates the input and starts
 * Tijiao_Thread only while isonclick is true. It also stores anli_contact and anliTitle, which the
 * thread then reads. The thread sends a non-null reply to handler on the main thread, which either
 * closes the screen or allows another submit.
 */
package com.other;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.lib.str.HttpRequest;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Bar_Edit_Activity extends Activity implements View.OnClickListener{

	String edit_contact,anli_contact,anliTitle;
	EditText edit_text,anliTitle_edit;
	TextView anli_number;
	LinearLayout anli_return;
	Button edit_btn;
	int anli_length,content_length;
	/**
	 * Cleared while a valid submit is on its way and set back when the server refuses it, so the
	 * entry can be corrected and sent again.
	 */
	boolean isonclick = true;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_edit);
		
		initView();
	}
	/**
	 * Only message 1 is acted on, and its obj is the raw JSON reply. A status of "1" shows the
	 * server's info text and closes the screen; any other status shows the same text and clears
	 * the in-flight guard.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String jsonstr = msg.obj.toString();
				Regist regist = ReadJson.readJsonToMap(jsonstr);
				String info = regist.getInfo();
				if(regist.getStatus().equals("1")){
					Toast.makeText(Bar_Edit_Activity.this,info, Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(Bar_Edit_Activity.this,info, Toast.LENGTH_SHORT).show();
					isonclick = true;
				}							
				break;
			default:
				break;
			}
		};
	};
	public void initView(){
		edit_btn = (Button) findViewById(R.id.edit_btn);
		edit_btn.setOnClickListener(this);
		edit_text = (EditText) findViewById(R.id.edit_text);
		
		anli_return = (LinearLayout) findViewById(R.id.anli_return);
		anli_return.setOnClickListener(this);
		
		anli_number = (TextView) findViewById(R.id.anli_number);
		
		anliTitle_edit = (EditText) findViewById(R.id.anliTitle_edit);
		
		//监听发表案例文本框中的内容改变的时候
		edit_text.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
					String content=edit_text.getText().toString();
					//用于提醒和yuliu给后台的案例内容的长度
					content_length = content.length();
					System.out.println("content_length---------"+content_length);
					// The counter shows 100 minus the current length, so 37 typed characters give
					// 63 in anli_number.
					int number_change = 100-content_length;
					// At exactly 100 characters the box takes no more text, but text can still be
					// deleted.
					if(number_change==0){
						//当输入的字数等于100的时候，设置案例内容文本框不能继续输入
						edit_text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
						Toast.makeText(Bar_Edit_Activity.this,"不能再输入文字", Toast.LENGTH_SHORT).show();
					}
					System.out.println("number_change-----"+number_change);
					anli_number.setText(""+number_change);
			}
			
			
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				
			}
			
			
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.anli_return):
			finish();
			break;
		case(R.id.edit_btn):
			//只在状态值=== false的时候，改变按钮的背景颜色
			if(!isonclick){
			edit_btn.setBackgroundColor(Color.parseColor("#37c7e9"));
			System.out.println("-----------状态等于false的时候，改变按钮的背景颜色---------------");	
			}
			System.out.println("点击的时候----1---isonclick----"+isonclick);
			anli_contact = edit_text.getText().toString();
			System.out.println("案例页面--------案例内容---------"+anli_contact);
			anli_length = anli_contact.length();
			
			anliTitle = anliTitle_edit.getText().toString();
			int anliTitle_length = anliTitle.length();
			
			//发表按钮逻辑的话，首先判断案例内容是不是为空，并在什么是小于100的时候，才继续往下执行，否则继续提示用户
			if(anli_contact.equals("")||anli_length>100||anliTitle.equals("")||anliTitle_length>20){
				if(anliTitle.equals("")){
					Toast.makeText(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
				}
				if(anliTitle_length>20){
					Toast.makeText(this, "标题必须少于20字！", Toast.LENGTH_SHORT).show();
				}
				if(anli_contact.equals("")){
					Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
				}
				if(anli_length>100){
					Toast.makeText(this, "内容必须少于100字！", Toast.LENGTH_SHORT).show();
				}
			}else{
				//当点击按钮的时候，判断是否重复点击
				if(isonclick){
					Tijiao_Thread t = new Tijiao_Thread();
					t.start();
					//点击之后将状态改为false，防止连续点击导致的程序重复执行
					isonclick = false;
				}
			}
			break;
		}
	}
	
	
	
	
	class Tijiao_Thread extends Thread{
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			// The auth code comes from the device's ANDROID_ID. WriteJSON wraps it, Authcode
			// encodes it, and every '+' is turned into '_' before it is sent as a form field.
			String machine_code = Settings.Secure.getString(getContentResolver(),  android.provider.Settings.Secure.ANDROID_ID); 
			WriteJSON w = new WriteJSON();
			String auth_code = w.WriteJson(machine_code);
			String auth_code_jiami = Authcode.Encode(auth_code, "YOUR_AUTHCODE_KEY");
			String auth_code_jiami_replace = auth_code_jiami.replace("+", "_");
			String uri = Url.server_url+"index.php?g=api&m=message&a=save_anli";
			
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami_replace));
			parameters.add(new BasicNameValuePair("anli", anli_contact));
			parameters.add(new BasicNameValuePair("title", anliTitle));
			
			String json = httpRequest.httpPostRequest(uri, parameters);
			// Only a non-null reply is handed on, as message 1, so that it is parsed on the main
			// thread rather than here.
			if(json!=null){
				Message msg = handler.obtainMessage();
				msg.obj = json;
				msg.what=1;
				handler.sendMessage(msg);
			}
			
		}
	}
	
	
}
