/*
 * Shows an order's payment state and lets the user open Paying when the order is unpaid or its
 * payment failed. onCreate reads the device's ANDROID_ID, binds the views and reads y_id in
 * initView, then starts GetZhifuState_Thread. That thread posts signed requests and turns the data
 * field of each response into a message number for mHandler, which redraws the image, texts and
 * button on the main thread. zhifu_text2 becomes clickable only through initData, after state 0 or
 * 3 has been shown.
 */
package com.evsano;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the payment state of order y_id and polls it every 5 seconds until it is paid (2) or
 * failed (3), or the page is left.
 */
public class Dingdan_Zhifu extends Activity implements View.OnClickListener{
	ImageView zhifu_img;
	TextView zhifu_text1;
	TextView zhifu_text2;
	LinearLayout dingd_zhifu_return;
	String zhifu_state;
	String machine_code;
	String y_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingd_zhifu);
		machine_code = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		initView();
		// initView runs first so that y_id is set before the thread reads it.
		GetZhifuState_Thread t = new GetZhifuState_Thread();
		t.start();
	}
	public void initView(){
		zhifu_img = (ImageView) findViewById(R.id.zhifu_img);
		zhifu_text1 = (TextView) findViewById(R.id.zhifu_text1);
		zhifu_text2 = (TextView) findViewById(R.id.zhifu_text2);	
		dingd_zhifu_return= (LinearLayout)findViewById(R.id.dingd_zhifu_return);
		dingd_zhifu_return.setOnClickListener(this);	
		Intent intent = getIntent();	
		System.out.println("支付状态页面-------------zhifu_state-------"+zhifu_state);
	    // The polling thread sends this value as the id parameter of every request.
	    y_id = intent.getStringExtra("y_id");
	}

	/**
	 * Handles both the back bar and zhifu_text2, but zhifu_text2 is registered only by initData.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.dingd_zhifu_return:
			finish();
			break;
		case R.id.zhifu_text2:
			//点击重新支付或者点击进入支付页面,跳转
			Intent intent = new Intent(Dingdan_Zhifu.this,Paying.class);
			// Paying reads the order id under the key yanbao_id, not y_id.
			intent.putExtra("yanbao_id", y_id);
			startActivity(intent);
			break;
		}
	}
	
	// Updates the page according to the order's payment state
	Handler mHandler = new Handler() {
		// Runs on the main thread because the handler is created with the activity, and message
		// numbers 0 to 3 match the server's payment states.
		public void handleMessage(android.os.Message msg) {	
		    switch (msg.what) {
			// Unpaid: the button is styled and made clickable so the user can open Paying.
			case 0:
				zhifu_img.setBackgroundResource(R.drawable.smile);
				zhifu_text1.setText("您的订单还未支付");
				zhifu_text2.setText("点击进入支付页面");
				zhifu_text2.setTextColor(Color.parseColor("#FFFFFF"));
				zhifu_text2.setBackgroundColor(Color.parseColor("#37c7e9"));
				initData();
				break;
			case 1:
				zhifu_img.setBackgroundResource(R.drawable.smile);
				zhifu_text1.setText("您的订单正在支付中...");
				// This hides the button here and in state 2, and cases 0 and 3 leave its
				// visibility unchanged.
				zhifu_text2.setVisibility(View.GONE);
				break;
			case 2:
                // Paid is a terminal state, and the thread stops right after sending it.
                zhifu_img.setBackgroundResource(R.drawable.yess);
				zhifu_text1.setText("您的订单支付成功");
				zhifu_text2.setVisibility(View.GONE);
				break;
			// Failed is also terminal, and the button offers to retry by opening Paying again.
			case 3:
				zhifu_img.setBackgroundResource(R.drawable.nosmile);
				zhifu_text1.setText("您的订单支付失败");
				zhifu_text2.setText("点击重新支付");
				zhifu_text2.setTextColor(Color.parseColor("#FFFFFF"));
				zhifu_text2.setBackgroundColor(Color.parseColor("#37c7e9"));
				initData();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Calling this again on every state 0 or 3 does no harm, because setOnClickListener replaces
	 * the previous listener.
	 */
	public void initData(){
		zhifu_text2.setOnClickListener(this);
	}
	
	class GetZhifuState_Thread extends Thread{
		@Override
		public void run() {
			boolean while_is = true;
			// Counts requests only for the log line below.
			int i = 0;
			// A 5 second wait follows every state except 2 and 3, so states 0 and 1 refresh the
			// page each cycle. A null response or a JSONException loops again with no wait.
			// The poll also ends when the user has left this page.
			while (while_is && !Dingdan_Zhifu.this.isDestroyed()) {
				i++;
				System.out.println("请求次数-----i--------"+i);
				final HttpRequest httpRequest = new HttpRequest();
				final String uri = Url.server_url
						+ "index.php?g=api&m=sales&a=get_order_pay_state";
				WriteJSON w = new WriteJSON();
				String s = w.WriteJson(machine_code);
				String auth_code_jiami = Authcode.Encode(s,
						"YOUR_AUTHCODE_KEY");
				// The JSON built from machine_code is encoded with Authcode, and each '+' in the
				// result is sent as '_'.
				auth_code_jiami = auth_code_jiami.replace("+", "_");
				ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
				parameters.add(new BasicNameValuePair("id", y_id));
		        String jsonStr = httpRequest.httpPostRequest(uri, parameters);
				System.out.println("订单支付页面-----------jsonStr-------------"+jsonStr);
					if (jsonStr != null) {
						try {
							JSONObject jsonObject = new JSONObject(jsonStr);
							// This local zhifu_state shadows the field of the same name, which
							// these responses never change.
							String zhifu_state = jsonObject.getString("data");
							if (zhifu_state.equals("0")) {				
								mHandler.sendEmptyMessage(0);
								// Sending before sleeping updates the page at once, so a repeated
								// 0 reapplies the same texts every 5 seconds.
								sleep(5000);
							} else if (zhifu_state.equals("1")) {
								mHandler.sendEmptyMessage(1);
								sleep(5000);
							} else if (zhifu_state.equals("2")) {
								while_is = false;
								mHandler.sendEmptyMessage(2);
							}else if (zhifu_state.equals("3")) {
								while_is = false;
								mHandler.sendEmptyMessage(3);
							}else{
								sleep(5000);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
			}	
			}
	}
}
