/*
 * Waits for the server's review of one order, then moves on to Paying or back to YanBao1Activity.
 * onCreate reads the device's ANDROID_ID, takes the order id and form data from the intent in
 * initView, and starts GetOrderState_Thread, which posts signed requests in a loop. When a
 * response's data field is 3 or 4, the thread sends that number to mHandler, which opens the next
 * page on the main thread and finishes this one. initView must run before the thread starts,
 * because the thread reads data1.
 */
package com.evsano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.YanBao1Activity;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Dingdan_Shenhe extends Activity {
	LinearLayout dingd_shenhe_return;
	String machine_code;
	GetOrderState_Thread tt;
	Timer timer;
	int i = 0;
	Thread t;
	boolean isRun = true;
	String jsonStr;
	String yanbao_data;
	String data1;
	String data3;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingd_shenhe);
		// ANDROID_ID identifies the device and is sent inside the encoded auth_code of every
		// request.
		machine_code = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		initView();
		// Started after initView so that data1 is already set when the first request is built.
		tt = new GetOrderState_Thread();
		tt.start();
	}

	public void initView() {
		Intent intent = getIntent();
		// Forwarded to YanBao1Activity with the order id if the review comes back as 4.
		yanbao_data = intent.getStringExtra("yanbao_data");
		data1 = intent.getStringExtra("data1");
		dingd_shenhe_return = (LinearLayout) findViewById(R.id.dingd_shenhe_return);
		dingd_shenhe_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	// Polls the order review state until it is approved (3) or rejected (4)
	class GetOrderState_Thread extends Thread {

		@Override
		public void run() {
			// Only states "3" and "4", or leaving the page, end the loop. A null response or a
			// JSONException repeats it immediately, with no 5 second wait.
			boolean while_is = true;
			// Counts requests only for the log line below, and shadows the outer field i.
			int i = 0;
			// isDestroyed is checked once per pass, so a request already in flight still completes
			// after the page is gone.
			while (while_is && !Dingdan_Shenhe.this.isDestroyed()) {
				i++;
				System.out.println("请求次数-----i--------" + i);
				final HttpRequest httpRequest = new HttpRequest();
				final String uri = Url.server_url
						+ "index.php?g=api&m=sales&a=get_order_state";
				WriteJSON w = new WriteJSON();
				String s = w.WriteJson(machine_code);
				// The JSON built from machine_code is encoded with Authcode, and each '+' in the
				// result is then sent as '_'.
				String auth_code_jiami = Authcode.Encode(s,
						"YOUR_AUTHCODE_KEY");
				auth_code_jiami = auth_code_jiami.replace("+", "_");
				ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("auth_code",
						auth_code_jiami));
				parameters.add(new BasicNameValuePair("id", data1));
				// This is a synchronous network call, which is why it runs on this worker thread
				// and not on the main thread.
				jsonStr = httpRequest.httpPostRequest(uri, parameters);
				if (jsonStr != null) {
					try {
						JSONObject jsonObject = new JSONObject(jsonStr);
						// Android's getString coerces the value, so a numeric 3 in the JSON
						// matches "3" just as a string would.
						String order_state = jsonObject.getString("data");
						if (order_state.equals("3")) {
							while_is = false;
							mHandler.sendEmptyMessage(3);
						} else if (order_state.equals("4")) {
							while_is = false;
							mHandler.sendEmptyMessage(4);
						} else {
							// Any other state waits 5 seconds before the next request.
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

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may start
	 * activities and finish this page.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Intent intent;
			switch (msg.what) {
			// Approved: Paying reads the order id under the key yanbao_id, and finish removes this
			// page from the back stack.
			case 3:
				intent = new Intent(Dingdan_Shenhe.this, Paying.class);
				intent.putExtra("yanbao_id", data1);
				startActivity(intent);
				finish();
				break;
			// Rejected: YanBao1Activity gets back the data this page was opened with, together
			// with the order id and type 1.
			case 4:
				intent = new Intent(Dingdan_Shenhe.this, YanBao1Activity.class);
				intent.putExtra("yanbao_data", yanbao_data);
				intent.putExtra("id", data1);
				intent.putExtra("type", "1");
				System.out.println("审核失败时-------4-------yanbao_data-------"+yanbao_data);
				startActivity(intent);
				finish();
				break;

			default:
				break;
			}
		};
	};

	private Runnable heartBeatRunnable = new Runnable() {
		@Override
		public void run() {
			while (isRun) {
				HttpRequest httpRequest = new HttpRequest();
				String uri = Url.server_url
						+ "index.php?g=api&m=sales&a=get_order_state";
				WriteJSON w = new WriteJSON();
				String s = w.WriteJson(machine_code);
				String auth_code_jiami = Authcode.Encode(s,
						"YOUR_AUTHCODE_KEY");
				auth_code_jiami = auth_code_jiami.replace("+", "_");
				ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("auth_code",
						auth_code_jiami));
				parameters.add(new BasicNameValuePair("id", data1));
				jsonStr = httpRequest.httpPostRequest(uri, parameters);
				System.out.println("订单审核页面的线程---JSON---------" + jsonStr);
				if (jsonStr != null) {
					Message msg = mHandler.obtainMessage();
					msg.obj = jsonStr;
					msg.what = 1;
					mHandler.sendMessageDelayed(msg, 5000);

				}
			}
		}
	};

}
