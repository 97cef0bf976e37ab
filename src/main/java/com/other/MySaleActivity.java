/*
 * Shows how many sales succeeded in each category. onCreate reads the device's ANDROID_ID into
 * machine_code, then starts a thread that encodes it and posts it to the get_order_num endpoint. A
 * non-null reply reaches the main-thread handler as a what=1 message. On status "1" the handler
 * copies succ_yanbao_num, succ_baoxian_num and succ_baoyang_num into the three text views;
 * otherwise it toasts the reply's info.
 */
package com.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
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
import org.json.JSONException;
import org.json.JSONObject;

//我的销售
public class MySaleActivity extends Activity implements View.OnClickListener {
	LinearLayout mymoney_return;
	TextView sale_yanbao, sale_baoxian, sale_baoyang;
	/**
	 * Written in onCreate before the thread starts; Thread.start makes that write visible to the
	 * thread's run.
	 */
	String machine_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysale2);
		// Views are bound before the request starts, so the handler always finds them set.
		initView();
		machine_code = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);// 获取机器码

		Order_num_Thread t = new Order_num_Thread();
		t.start();
	}

	public void initView() {
		mymoney_return = (LinearLayout) this.findViewById(R.id.mymoney_return);
		mymoney_return.setOnClickListener(this);
		sale_yanbao = (TextView) this.findViewById(R.id.sale_yanbao);
		sale_baoxian = (TextView) this.findViewById(R.id.sale_baoxian);
		sale_baoyang = (TextView) this.findViewById(R.id.sale_baoyang);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mymoney_return:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Built on the main thread, so replies are applied on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String json = msg.obj.toString();
				System.out
						.println("我的销售记录--------------JSON--------------" + json);
				Regist r = ReadJson.readJsonToMap(json);
				String info = r.getInfo();
				String status = r.getStatus();
				String data = r.getData();
				// Status is compared as text; any other value, such as "0", takes the toast
				// branch.
				if (status.equals("1")) {
					try {
						// All three counts are read before any setText, so a missing key throws
						// first and either every view updates or none does.
						JSONObject obj = new JSONObject(data);
						String succ_baoyang_num = obj
								.getString("succ_baoyang_num");
						String succ_yanbao_num = obj
								.getString("succ_yanbao_num");
						String succ_baoxian_num = obj
								.getString("succ_baoxian_num");
						System.out.println("succ_baoyang_num-------------"
								+ succ_baoyang_num);
						System.out.println("succ_yanbao_num-------------"
								+ succ_yanbao_num);
						System.out.println("succ_baoxian_num-------------"
								+ succ_baoxian_num);
						sale_yanbao.setText(succ_yanbao_num);
						sale_baoxian.setText(succ_baoxian_num);
						sale_baoyang.setText(succ_baoyang_num);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(MySaleActivity.this, info, Toast.LENGTH_SHORT).show();
				}

				break;

			default:
				break;
			}
		};
	};

	class Order_num_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String uri = Url.server_url + "index.php?g=api&m=jifen&a=get_order_num";
			WriteJSON w = new WriteJSON();
			String machineJson = w.WriteJson(machine_code);
			String authKey = "YOUR_AUTH_KEY";
			String auth_code_jiami = Authcode.Encode(machineJson, authKey);
			// Each "+" in the encoded value is sent as "_", e.g. "x+y" becomes "x_y".
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters
					.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("订单审核页面的线程---JSON---------" + jsonStr);
			// Without a reply nothing is posted and the counts stay at the layout's text.
			if (jsonStr != null) {
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}
}
