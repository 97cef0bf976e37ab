/*
 * Fetches the member's points record: onCreate starts a thread that posts the device's ANDROID_ID,
 * wrapped by WriteJSON and encoded with Authcode, to the get_jifen endpoint. After starting the
 * thread, onCreate looks up the views in initView. A non-null reply is passed to the main-thread
 * handler as a what=1 message, which parses jifen_log and user_jifen from the data object. Only
 * the last log entry reaches the screen; user_jifen is parsed into user and printed to the
 * console.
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

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.util.JifenData;
import com.util.JifenLog;
import com.util.JifenUser;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//积分管理
public class MyScoreActivity extends Activity implements View.OnClickListener {
	LinearLayout myscore_return;
	TextView myscore_text, getscore_text, salescore_text, jifen_time,
			jifen_come, jifen_num;
	/**
	 * Replaced on every loop pass, so it ends as the final jifen_log entry.
	 */
	JifenLog log;
	JifenUser user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myscore2);
		// Replies are processed on the main looper after onCreate returns, so initView has already
		// bound the views by then.
		QueryJifen_Thread thread = new QueryJifen_Thread();
		thread.start();
		initView();
	}

	public void initView() {
		myscore_return = (LinearLayout) this.findViewById(R.id.myscore_return);
		myscore_return.setOnClickListener(this);
		myscore_text = (TextView) this.findViewById(R.id.myscore_text);
		getscore_text = (TextView) this.findViewById(R.id.getscore_text);
		salescore_text = (TextView) this.findViewById(R.id.salescore_text);
		jifen_time = (TextView) this.findViewById(R.id.jifen_time);
		jifen_come = (TextView) this.findViewById(R.id.jifen_come);
		jifen_num = (TextView) this.findViewById(R.id.jifen_num);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myscore_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread, so handleMessage may touch the views directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String json = msg.obj.toString();
				Regist regist = ReadJson.readJsonToMap(json);
				// The data is parsed whatever the reply's status. Text that is not a JSON object
				// throws JSONException, which is printed and leaves the views unchanged.
				String datas = regist.getData();

				try {
					JSONObject obj = new JSONObject(datas);
					JifenData jifenData = new JifenData();
					jifenData.setJifen_log(obj.getString("jifen_log"));
					jifenData.setUser_jifen(obj.getString("user_jifen"));

					String jifenlog = jifenData.getJifen_log();
					System.out.println("jifenlog-------------" + jifenlog);

					// The server sends an empty log as the exact text "[]", which skips both the
					// loop and the view updates.
					if (!jifenlog.equals("[]")) {
						JSONArray array = new JSONArray(jifenlog);
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj2 = array.getJSONObject(i);
							log = new JifenLog();
							log.setId(obj2.getString("id"));
							log.setAddtime(obj2.getString("addtime"));
							log.setNum(obj2.getString("num"));
							log.setMid(obj2.getString("mid"));
							log.setType(obj2.getString("type"));
							log.setIsadd(obj2.getString("isadd"));
							log.setRemark(obj2.getString("remark"));
						}
						// With entries A, B and C, only C's num fills getscore_text and jifen_num,
						// and C's remark fills jifen_come.
						getscore_text.setText(log.getNum().toString());
						jifen_come.setText(log.getRemark().toString());
						jifen_num.setText(log.getNum().toString());
					}

					// Parsed only into user and the console; no view shows these values here.
					String userjifen = jifenData.getUser_jifen();
					JSONObject obj3 = new JSONObject(userjifen);
					System.out.println("obj3----------" + obj3);
					user = new JifenUser();
					user.setId(obj3.getString("id"));
					user.setAll_add_jifen(obj3.getString("all_add_jifen"));
					user.setJifen(obj3.getString("jifen"));
					System.out.println("user-----jifen-----" + user.getJifen());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		};
	};

	class QueryJifen_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			String machine_code = Settings.Secure.getString(
					MyScoreActivity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String machineJson = w.WriteJson(machine_code);
			String authKey = "YOUR_AUTH_KEY";
			// The encoded machine JSON has each "+" replaced by "_" before it is posted.
			String auth_code_jiami = Authcode.Encode(machineJson, authKey);
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			String uri = Url.server_url + "index.php?g=api&m=jifen&a=get_jifen";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters
					.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			String json = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("积分-----------JSON----------" + json);
			// A null reply posts no message, leaving the layout's default texts in place.
			if (json != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = json;
				handler.sendMessage(msg);
			}
		}
	}
}
