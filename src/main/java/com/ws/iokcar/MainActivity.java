/*
 * Handles login. At start it fills the phone, password and checkbox from the "myPreference" file.
 * If the device is online, a background thread asks the server for its time and keeps the
 * server-minus-local difference in seconds. On login, WriteJson builds the request JSON, which is
 * encoded into an auth_code field and posted by LoginThred. The handler then parses the reply with
 * readJsonToMap and readDataInfo. It routes by the account state, saving token, uid, name and the
 * time difference to "MyShared" before opening the main screen or the completion screen.
 */
package com.ws.iokcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.Datainfo;
import com.bean.MeInfo;
import com.bean.Regist;
import com.bean.Setting;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.Forget_pass_Activity;
import com.other.RegistActivity;
import com.other.RegistMore_Activity;
import com.util.NoTongguo;
import com.util.Shenhe;
import com.util.Url;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 * 
 */

public class MainActivity extends Activity implements View.OnClickListener {
	/*注册*/
	TextView main_regist;
	/*登录*/
	Button main_login;
	/*记住密码*/
	CheckBox main_checkbox;
	
	EditText main_tele_edit,main_pass_edit;
	
	/*记录记住密码按钮是否为选择状态*/
	boolean isChecked;
	
	Intent intent;
	
	/*忘记密码*/
	TextView forget_pass_text;
	/**
	 * The handler fills these from a successful reply. state ends as the state of the last MeInfo
	 * in the parsed list.
	 */
	String uid;
	String tocken;
	String user_name, state;
	
	private long exitTime = 0;
	
	/*timeout*/
	String Timeout;
	Context context;
	
	String serverTime;
	int server_time = 0;
	/**
	 * cha_value is server seconds minus local seconds. It stays 0 until getTimeThread parses a
	 * server time, and the handler saves whatever it holds at that moment along with the token.
	 */
	int cha_value;
	String EndTime;
	String timeing;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_new);
		
		// The three button handlers act only when this extra is present. The value "yes" shows a
		// timeout toast, and any other value lets the action go ahead.
		Timeout = getIntent().getStringExtra("Timeout");
		context = this;
		initView();
		
		// getdata writes into the edit texts and checkbox, so it must come after initView has
		// found them.
		getdata();
		/*子线程请求服务器当前时间*/
		if(isConnected(context)){
			getTimeThread thread = new getTimeThread();
			thread.start();
		}
		
	}

	//判断网络是否连接
    public static boolean isConnected(Context context) {
        // Returns true only when the active network reports both isConnected() and state
        // CONNECTED. A missing service or no active network gives false.
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null&& info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
	
	public void initView(){
		main_login = (Button) findViewById(R.id.main_login);
		main_login.setOnClickListener(this);
		main_regist = (TextView) findViewById(R.id.main_regist);
		main_regist.setOnClickListener(this);
		
		main_tele_edit = (EditText) findViewById(R.id.main_tele_edit);
		main_pass_edit = (EditText) findViewById(R.id.main_pass_edit);
		
		/*回车键将焦点移到密码框*/
		main_tele_edit.setOnKeyListener(onKey);
		
		main_checkbox = (CheckBox) findViewById(R.id.main_checkbox);
		
		forget_pass_text = (TextView) findViewById(R.id.forget_pass_text);
		forget_pass_text.setOnClickListener(this);
	}

	/**
	 * Parses the data field of a login reply. The me_info object becomes one MeInfo in a one-item
	 * list, and person_info and token are kept as strings. getString throws on any missing key, so
	 * on a JSONException the returned Datainfo keeps only the fields set before the failure, and
	 * the list and token may stay unset.
	 */
	public Datainfo readDataInfo(String dataInfo) {
		Datainfo datainfo = new Datainfo();
		try {
			// 初始化obj
			JSONObject obj = new JSONObject(dataInfo);

			/* 初始化obj下me_info的json对象 */
			JSONObject me_info_obj = obj.getJSONObject("me_info");

			MeInfo meinfo = new MeInfo();
			List<MeInfo> meinfoList = new ArrayList<MeInfo>();

			meinfo.setUid(me_info_obj.getString("uid"));
			meinfo.setUser_login_name(me_info_obj.getString("user_login_name"));
			meinfo.setUser_nickname(me_info_obj.getString("user_nickname"));
			meinfo.setUser_name(me_info_obj.getString("user_name"));
			meinfo.setShengfen_card(me_info_obj.getString("shengfen_card"));
			meinfo.setJifen(me_info_obj.getString("jifen"));
			meinfo.setMoney(me_info_obj.getString("money"));
			meinfo.setSex_str(me_info_obj.getString("sex_str"));
			meinfo.setSex(me_info_obj.getString("sex"));
			meinfo.setUser_pic_assetid(me_info_obj.getString("user_pic_assetid"));
			meinfo.setShanchang(me_info_obj.getString("shanchang"));
			meinfo.setState(me_info_obj.getString("state"));
			meinfoList.add(meinfo);
			System.out.println("解析后的obj-----" + obj);
			// 把解析出来的结果集封装到bean里
			datainfo.setPerson_info(obj.getString("person_info"));
			datainfo.setToken(obj.getString("token"));
			datainfo.setMeifoList(meinfoList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return datainfo;
	}
	/*回车键将焦点移到密码框*/
	View.OnKeyListener onKey = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false even after moving focus lets the key event continue to the field's
		// normal handling.
		if(keyCode == KeyEvent.KEYCODE_ENTER){
			main_pass_edit.requestFocus();
		}
			return false;
		}
	};
	
	@Override
	public void onClick(View v) {
		

		switch (v.getId()) {
		case R.id.forget_pass_text:
			/*点击忘记密码进入重置密码界面*/
			if(Timeout != null){
				if(Timeout.equals("yes")){
					Toast.makeText(context, "连接服务器超时，注册失败", Toast.LENGTH_SHORT).show();
				}else{
					if(isConnected(context)){
						Intent intent = new Intent(MainActivity.this, Forget_pass_Activity.class);
						startActivity(intent);
					}
					else{
						Toast.makeText(context, "您还没连网，请先联网", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			
			break;
		case R.id.main_regist:
			/*点击登录注册按钮进入注册界面*/
			System.out.println("注册----------Timeout-----------"+Timeout);
			if(Timeout != null){/*如果超时则给出超时提示*/
				if(Timeout.equals("yes")){
					Toast.makeText(context, "连接服务器超时，注册失败", Toast.LENGTH_SHORT).show();
				}else{
					if(isConnected(context)){
						Intent intent = new Intent(MainActivity.this, RegistActivity.class);
						startActivity(intent);
					}
					else{
						Toast.makeText(context, "您还没连网，请连网注册", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			
			break;
		case R.id.main_login:
			/*点击登陆按钮执行HTTP请求*/
			System.out.println("登陆----------Timeout-----------"+Timeout);
			if(Timeout != null){/*如果超时则给出超时提示*/
				if(Timeout.equals("yes")){
					Toast.makeText(context, "连接服务器超时，登陆失败", Toast.LENGTH_SHORT).show();
				}else{
					// The remember-me choice is written before the connection check, so the typed
					// phone and password are stored even when the login request is not sent.
					isChecked = main_checkbox.isChecked();/*获取记住密码按钮选中状态*/
					/*当记住密码按钮为选中状态*/
					if (isChecked) {
						/*获取用户名编辑框内的字符串数据*/
						String name = main_tele_edit.getText().toString();
						/*获取用户密码编辑框内的字符串数据*/
						String pass = main_pass_edit.getText().toString();
						/*存入到本地preferences配置文件*/
						setData(name, pass, isChecked);
					} else {
						/*未选中时清除已记住的账号密码*/
						setData("", "", isChecked);
					}
					
					if(isConnected(context)){
						LoginThred thread = new LoginThred();/*执行HTTP请求*/
						thread.start();
					}
					else{
						Toast.makeText(context, "您还没连网，请连网登陆", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			
			break;
		default:
			break;
		}
	}
	
	Regist regist;
	/**
	 * Turns the top-level reply into a Regist and also keeps it in the regist field. The five keys
	 * are read in order, and the first missing key throws, so later fields stay unset.
	 */
	public Regist readJsonToMap(String jsonStr) {
		regist = new Regist();
		try {
			// 初始化obj
			JSONObject obj = new JSONObject(jsonStr);
			System.out.println(obj);
			System.out.println("解析后的obj-----" + obj);
			regist.setStatus(obj.getString("status"));
			regist.setInfo(obj.getString("info"));
			regist.setData(obj.getString("data"));
			regist.setReferer(obj.getString("referer"));
			regist.setState(obj.getString("state"));

		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that cannot be read counts as a failed connection, as HttpRequest reports one.
			if (regist.getStatus() == null) {
				regist.setStatus("-1");
				regist.setInfo("网络连接失败");
				regist.setData("LOCAL_NET_ERR");
			}
		}
		return regist;
	}
	
	/*登录时执行HTTP请求*/
	class LoginThred extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequestUtil = new HttpRequest();
			String uri = Url.server_url+"index.php?g=api&m=user&a=login";
			
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// The JSON from WriteJson is encoded with the given key, and every '+' in the result
			// becomes '_' before it is sent as auth_code.
			String auth_code_jiami = Authcode.Encode(WriteJson(),"YOUR_AUTHCODE_KEY").replace("+", "_");//对WriteJson()进行加密
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));

			String JsonStr = httpRequestUtil.httpPostRequest(uri, parameters);
			System.out.println("Main-----thread-----json-----" + JsonStr);
			// A null response posts no message, so the screen gives no feedback for that attempt.
			if (JsonStr != null) {
				Message msg = MainActivity.this.handler.obtainMessage();
				msg.what = 1;
				msg.obj = JsonStr;
				MainActivity.this.handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs there and
	 * can show toasts, read views and start activities.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				String JSON = msg.obj.toString();
				System.out.println("Main-----handler-----json-----" + JSON);

				regist = readJsonToMap(JSON);
				
				String status = regist.getStatus();
				String datainfo = regist.getData();
				String info = regist.getInfo();
				// A status other than "1" goes to the else branch below, which shows the server's
				// info text.
				if (status.equals("1")) {
					System.out.println("regist---data----"+datainfo);
					Datainfo dataend = readDataInfo(datainfo);
					// This catches a Datainfo whose list readDataInfo never set because parsing
					// failed.
					if (dataend.getMeifoList() == null) {
						Toast.makeText(MainActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
						break;
					}
					tocken = dataend.getToken();
					uid = dataend.getMeifoList().get(0).getUid();

					user_name = dataend.getMeifoList().get(0).getUser_name();
					List<MeInfo> meinfoList = dataend.getMeifoList();
					MeInfo meinfo = null;
					// readDataInfo puts exactly one MeInfo in the list, so this loop leaves state
					// equal to that entry's state.
					for (int i = 0; i < meinfoList.size(); i++) {
						meinfo = meinfoList.get(i);
						state = meinfo.getState();
					}
					
					
					// State "2" saves the session and opens the main screen, closing login. "4"
					// saves the session and opens the completion form. "3" or "0" opens Shenhe,
					// and any other value opens NoTongguo.
					if (state.equals("2")) {
						setDatas(tocken, uid, user_name,cha_value+"");
						System.out.println("$$$$$$$$---regis---$$$$$$$$$$$$$$$$$$$$$$$$uid---" + uid);
						Setting setting = new Setting();
						setting.setTocken(tocken);
						setting.setUid(uid);
						setting.setUser_name(user_name);
						/*登录成功后弹出toast提示用户*/
						Toast.makeText(MainActivity.this, info, Toast.LENGTH_LONG)
								.show();
						
						/*完成验证后跳转：主界面*/		
						Intent intent = new Intent(MainActivity.this,IndexActivity.class);
						startActivity(intent);
						finish();
						
					} else if (state.equals("4")) {
						 
						setDatas(tocken, uid, user_name,cha_value+"");
						Setting setting = new Setting();
						setting.setTocken(tocken);
						setting.setUid(uid);

						Toast.makeText(MainActivity.this, "请完善注册信息",
								Toast.LENGTH_LONG).show();
						 
			          // No finish() follows, so the login screen stays on the back stack under the
			          // completion form.
			          Intent intent = new Intent(MainActivity.this, RegistMore_Activity.class);
						startActivity(intent);

					} else if (state.equals("3") || state.equals("0")) {
						 
						Intent intent = new Intent(MainActivity.this, Shenhe.class);
						startActivity(intent);
					} else {
						 
						Intent intent = new Intent(MainActivity.this, NoTongguo.class);
						startActivity(intent);

					}
				} else {
					
					// Only this exact info text sends the user to registration, carrying the typed
					// phone in the main_tele extra. Login is then closed.
					if (info.equals("用户不存在")) {
						Toast.makeText(MainActivity.this, info+"，请注册", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(MainActivity.this, RegistActivity.class);
						String main_tele = main_tele_edit.getText().toString();
						intent.putExtra("main_tele", main_tele);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(MainActivity.this, info, Toast.LENGTH_LONG).show();
					}

				}

				break;

			}

		};
	};

	/**
	 * Builds the login request JSON from the typed phone and password, the device's ANDROID_ID, a
	 * fixed machine type 2 and edition "2.0", an empty session_time and a __time__ stamp in
	 * seconds.
	 */
	public String WriteJson() {
		String jsonresult = "";

		String phone_number = main_tele_edit.getText().toString();
		String passward = main_pass_edit.getText().toString();
		String machineCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


		int machineType = 2;

		String edition = "2.0";
		String session_time = "";
		String Time = (System.currentTimeMillis() / 1000)+""; // 使用System这个类中的静态方法可获得毫秒数，除以1000变成秒，再取整即可变成秒的时间戳！
		System.out.println("系统当前时间戳-----"+Time);
		Setting setting = new Setting();
		int cha_value2 = setting.getTime();
		int now_time = Integer.parseInt(Time);
		// Setting.getTime() is added to the local seconds. getTimeThread passes server-minus-local
		// to setTime, so with local 1000 and a difference of 5, __time__ becomes "1005".
		String endTime =now_time+cha_value2+"";
		System.out.println("regist界面的endTime---------"+endTime);


		JSONObject object = new JSONObject();
		try {
			object.put("mobile", phone_number);
			object.put("pass", passward);
			object.put("machine_code", machineCode);
			object.put("machine_type", machineType);
			object.put("edition", edition);
			object.put("session_time", session_time);
			object.put("__time__", endTime);

			jsonresult = object.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}
	
	/**
	 * When remember-me is off, the caller passes empty strings with false, overwriting any stored
	 * credentials.
	 */
	public void setData(String name, String password, Boolean isChecked) {
		SharedPreferences sp = getSharedPreferences("myPreference",MODE_PRIVATE);// 获取SharedPreferences对象
		SharedPreferences.Editor editor = sp.edit();// 使用Edit()向editor对象中添加数据
		editor.putString("login_name", name);
		editor.putString("login_pass", password);
		editor.putBoolean("ischecked", isChecked);

		editor.commit();// 提交添加的数据

	}

	/*重新进入指定界面时获取用户存储的信息，并显示在相应界面*/
	public void getdata() {
		SharedPreferences sp = getSharedPreferences("myPreference",MODE_PRIVATE);// 获取SharedPreferences对象
		String user_name = sp.getString("login_name", "");// 获取name
		String pass_word = sp.getString("login_pass", "");// 获取password
		// Before anything has been saved, the fallback is the checkbox's current state, so it
		// keeps whatever the layout gave it.
		Boolean ischecked = sp.getBoolean("ischecked",main_checkbox.isChecked());// 获取ischecked参数
		main_tele_edit.setText(user_name);
		main_pass_edit.setText(pass_word);
		main_checkbox.setChecked(ischecked);

	}

	/*保存请求到的token,uid,user_name，以供使用*/
	public void setDatas(String tocken, String uid, String user_name,String cha_value) {
		// The session goes to "MyShared", a file separate from the "myPreference" file that holds
		// remembered credentials.
		SharedPreferences sp = getSharedPreferences("MyShared",MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("token", tocken);
		editor.putString("uid", uid);
		editor.putString("user_name", user_name);
		editor.putString("cha_value", cha_value);
		editor.commit();
	}
	
	/**
	 * Fetches the server's time in seconds off the main thread and stores the difference in
	 * cha_value and through Setting.setTime.
	 */
	class getTimeThread extends Thread {
		@Override
		public void run() {
			String Time = (System.currentTimeMillis() / 1000)+""; // 使用System这个类中的静态方法可获得毫秒数，除以1000变成秒，再取整即可变成秒的时间戳！
			System.out.println("Main页面当前时间戳-----------------"+Time);
			HttpRequest httpRequestUtil = new HttpRequest();
			String uri = Url.server_url+"index.php?g=api&m=user&a=get_time";
			serverTime = httpRequestUtil.httpGet(uri);
			System.out.println("Main页面服务器的时间戳-----------------"+serverTime);
			int now_time = Integer.parseInt(Time);
			
			if(serverTime!=null){
				try {
					// The reply is trimmed before parsing. A null or non-numeric reply returns
					// early, leaving cha_value and Setting untouched.
					server_time = Integer.parseInt(serverTime.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return;
				}
			} else {
				return;
			}
			// For example, a server time of 1005 and a local time of 1000 give a cha_value of 5,
			// and a server running behind gives a negative value.
			cha_value = server_time - now_time;
			
			Setting setting = new Setting();
			setting.setTime(cha_value);
			
			System.out.println("main----cha----"+setting.getTime());
		}
	}


}
