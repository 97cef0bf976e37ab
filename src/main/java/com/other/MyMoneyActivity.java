/*
 * Shows the user's commission figures fetched from the server. onCreate reads the device's
 * ANDROID_ID, binds the views, then starts Money_num_Thread. That thread posts an encoded
 * auth_code off the main thread and hands the response text to handler as a what=1 message. The
 * handler parses status, info and data on the main thread: status "1" fills the text views, and
 * any other status shows info in a toast.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends Activity implements View.OnClickListener{
	LinearLayout mymoney_return;
	/**
	 * The device's ANDROID_ID, set in onCreate before the request thread starts; the thread
	 * encodes it into auth_code.
	 */
	String machine_code;
	TextView mymoney_text,getmoney_text,salemoney_text,money_gettime,money_num;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mymoney2);
		machine_code = Settings.Secure.getString(MyMoneyActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID);
		initView();
		// Started after initView, so the text views the handler writes to are already bound.
		Money_num_Thread m=new Money_num_Thread();//MyMoneyActivity的余额请求
		m.start();
	}

	/**
	 * Treats time as milliseconds since the epoch and formats it as year, month and day in the
	 * default time zone.
	 */
	public static String getDateToString(int time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(d);
	}

	public void initView(){
		mymoney_return=(LinearLayout) findViewById(R.id.mymoney_return);
		mymoney_return.setOnClickListener(this);
		mymoney_text=(TextView) findViewById(R.id.mymoney_text);
		getmoney_text=(TextView) findViewById(R.id.getmoney_text);
		salemoney_text=(TextView) findViewById(R.id.salemoney_text);
		money_gettime=(TextView) findViewById(R.id.money_gettime);
		money_num=(TextView) findViewById(R.id.money_num);
	}

	/**
	 * Created during construction on the main thread, so its messages run there and may touch the
	 * views.
	 */
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String json=msg.obj.toString();
				System.out.println("我的佣金--------------JSON--------------"+json);
				Regist r=ReadJson.readJsonToMap(json);
				String info=r.getInfo();
				String status=r.getStatus();
				String data=r.getData();
				if(status.equals("1")){
					try {
						JSONObject obj=new JSONObject(data);
						String user_money=obj.getString("user_money");
						JSONObject obj_user=new JSONObject(user_money);
						String money=obj_user.getString("money");
						String all_add_money=obj_user.getString("all_add_money");//总计获得的佣金
						System.out.println("我的佣金-------handler--------money------"+money);
						String jine_log=obj.getString("jine_log");
						// Only a non-empty jine_log is read. The first entry's addtime is parsed
						// and formatted, but the result is only printed.
						if(!jine_log.equals("[]")){
							JSONArray array=new JSONArray(jine_log);
							JSONObject objs=array.getJSONObject(0);
							String addtime=objs.getString("addtime");
							System.out.println("我的佣金-------handler--------addtime------"+addtime);
							int int_time=Integer.parseInt(addtime);
							String add_time=getDateToString(int_time);
							System.out.println("我的佣金-------handler--------add_time------"+add_time);
						}
						// The total accumulated amount goes to mymoney_text, while the current
						// money fills two views. salemoney_text and money_gettime keep their
						// layout text.
						mymoney_text.setText(all_add_money);
						getmoney_text.setText(money);
						money_num.setText(money);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(MyMoneyActivity.this, info, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	class Money_num_Thread extends Thread{//请求用户佣金总额，是首先进来MyMoneyActivity页面就开始执行的
		@Override
		public void run() {
			HttpRequest httpRequest=new HttpRequest();
			String uri=Url.server_url+"index.php?g=api&m=jifen&a=get_jine";
			WriteJSON w=new WriteJSON();
			// auth_code is the machine code wrapped as JSON, encoded by Authcode with a fixed key,
			// with every "+" turned into "_".
			String auth_code_jiami=Authcode.Encode(w.WriteJson(machine_code), "YOUR_AUTHCODE_KEY").replace("+", "_");
			ArrayList<NameValuePair> parameters=new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code",auth_code_jiami));
			String jsonStr=httpRequest.httpPostRequest(uri, parameters);
			System.out.println("我的佣金页面----的线程---JSON---------"+jsonStr);
			// A null response posts nothing, so no toast appears and the views stay unchanged.
			if(jsonStr!=null){
				Message msg=handler.obtainMessage();
				msg.obj=jsonStr;
				msg.what=1;
				handler.sendMessage(msg);
			}
		}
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

	}
