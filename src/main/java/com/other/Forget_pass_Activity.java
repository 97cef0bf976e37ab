/*
 * Lets a user reset a password by phone number in two network steps. Tapping the code button
 * checks the number, then starts GetYanz_Thread, which posts it to the verification-code endpoint,
 * and ClassCut, which counts down on the button. Both worker threads hand their raw replies to
 * handler: what 2 stores the returned verifycode_id, and what 1 handles the reset result. The
 * submit button starts Regist_Thread, which encodes getJson()'s payload and posts it with
 * verifycode_id and the typed code. On status "1" the activity opens MainActivity and closes, so
 * the code request has to succeed before submitting.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.Datainfo;
import com.bean.MeInfo;
import com.bean.Regist;
import com.bean.Setting;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.ws.iokcar.MainActivity;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class Forget_pass_Activity extends Activity implements View.OnClickListener {

	LinearLayout regist_return;
	Button regist_button, getyanz_button, test_button;
	EditText phone_edit, yanzheng_edit, password_edit, password_again_edit;
	TextView errorPhone_text, errorPass_text, errorYanz_text;// 手机错误，密码错误等提示文字
	String info;
	Regist regist;
	Intent intent;
	/**
	 * Set only by handler case 2 when the reply status is "1" and its data parses as an int; it
	 * holds 0 until then, and Regist_Thread sends whatever value it holds at run time.
	 */
	int verifycode_id;// 验证码唯一标识id
	/** 倒计时按钮 */
	private Button clickBtn;
	/** 倒计时数字 */
	private TextView timeNum;
	/**
	 * Created with the activity on the main thread, so runnables that ClassCut posts from its
	 * background thread run on the main looper, where views may be changed.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Seconds left on the countdown. ClassCut lowers it from 60 to 0 and sets it back to 60; its
	 * UI runnables read it when they run.
	 */
	int i = 60;

	/**
	 * Runs on the main thread, so Toasts and startActivity are allowed here; what 1 carries the
	 * password reset reply and what 2 the verification code reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			{// 忘记密码的handler
				// msg.obj is a String here because both worker threads send a message only when
				// the reply is not null.
				String jsonStr = msg.obj.toString();
				System.out.println("@@@@@@@忘记密码handler的jsonStr-----" + jsonStr);
				// 将返回的json字符串解析成对象
				Regist regist = readJsonToMap(jsonStr);
				// readJsonToMap gives status "-1" if "status" was missing from the reply or the
				// JSON failed to parse.
				String status = regist.getStatus();// 获取接口返回的状态
				System.out.println("-----handler中的status------" + status);
				info = regist.getInfo();// 获取接口返回的提示信息
				// For the "-1" fallback, info holds the network failure text, so the else branch
				// shows that in its toast.
				if (status.equals("1")) {// 修改成功的话，进入主界面
					String data = regist.getData();// data中的信息是token和其他个人信息
					System.out.println("regist---data----" + data);

					Toast.makeText(Forget_pass_Activity.this, info,
							Toast.LENGTH_LONG).show();

					Intent intent = new Intent(Forget_pass_Activity.this,
							MainActivity.class);
					intent.putExtra("Timeout", "no");// 是否超时的标记
					startActivity(intent);
					// Closing this screen keeps Back in MainActivity from returning to the reset
					// form.
					finish();// 把自己这个页面关掉
				} else {
					Toast.makeText(Forget_pass_Activity.this, info,
							Toast.LENGTH_LONG).show();
					System.out.println("密码不匹配的info-------------" + info);
				}
			}
				break;
			case 2:{
				//验证码的handler
				String jsonstr = msg.obj.toString();
				Regist regist = readJsonToMap(jsonstr);
				System.out.println("验证----handler-----json-----"+jsonstr);
				// 成功时data是验证码的id
				if ("1".equals(regist.getStatus())) {
					try {
						// A non-numeric data value such as "abc" throws here; the exception is
						// caught, and verifycode_id keeps its previous value.
						verifycode_id=Integer.parseInt(regist.getData());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(Forget_pass_Activity.this, regist.getInfo(), Toast.LENGTH_SHORT).show();
				}
				break;}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pass);
		initView();

	}

	public void initView() {
		regist_return = (LinearLayout) findViewById(R.id.regist_return);
		regist_return.setOnClickListener(this);
		regist_button = (Button) findViewById(R.id.regist_button);
		regist_button.setOnClickListener(this);
		clickBtn=(Button) findViewById(R.id.getyanz_button);
		clickBtn.setOnClickListener(this);
        
		phone_edit = (EditText) findViewById(R.id.phone_edit);
		yanzheng_edit = (EditText) findViewById(R.id.yanzheng_edit);
		password_edit = (EditText) findViewById(R.id.password_edit);
		password_again_edit = (EditText) findViewById(R.id.password_again_edit);
		errorPhone_text = (TextView) findViewById(R.id.errorPhone_text);
		errorPass_text = (TextView) findViewById(R.id.errorPass_text);
		errorYanz_text = (TextView) findViewById(R.id.errorYanz_text);
	}

	/**
	 * Builds the plaintext payload that Regist_Thread encodes; __time__ is the current epoch
	 * second plus the offset from Setting.getTime(), e.g. 1000 plus an offset of 30 gives "1030".
	 */
	public String getJson() {
		// 获取系统时间，并且转换为时间戳
		String Time = String.valueOf(System.currentTimeMillis() / 1000);// 系统时间戳
		System.out.println("系统当前时间戳-----" + Time);

		intent = getIntent();
		Setting setting = new Setting();
		int cha_value = setting.getTime();// 比较后的差值
		System.out.println("=======" + cha_value);
		int now_time = Integer.parseInt(Time);// 当前时间--字符串转化为int
		String endTime = String.valueOf(now_time + cha_value);// 加上差值后的时间戳
		System.out.println("regist界面的endTime---------" + endTime);

		String phone = phone_edit.getText().toString();
		String pass = password_edit.getText().toString();
		String rpass = password_again_edit.getText().toString();
		JSONObject object = new JSONObject();

		String jsonresult = "";
		try {
			object.put("mobile", phone);
			object.put("__time__", endTime);
			System.out.println("---------------最终的时间戳----------" + endTime);
			object.put("pass", pass);
			object.put("rpass", rpass);
			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}

	/**
	 * 将返回的json字符串转为java对象
	 * 
	 * @param jsonStr
	 */
	public Regist readJsonToMap(String jsonStr) {

		regist = new Regist();
		JSONObject obj;
		try {
			// Keys are read in order status, info, data, referer, state; getString throws on the
			// first missing one, so a reply with status but no referer keeps its parsed status and
			// skips the fallback below.
			obj = new JSONObject(jsonStr);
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

	/**
	 * Parses a data payload holding me_info, person_info and token; the MeInfo list is set last,
	 * so a missing me_info key leaves the returned Datainfo with none of these set.
	 */
	public Datainfo readDataInfo(String dataInfo) {
		Datainfo datainfo = new Datainfo();// data信息写到此实体中
		JSONObject obj;
		try {
			obj = new JSONObject(dataInfo);
			JSONObject me_info_obj = obj.getJSONObject("me_info");
			MeInfo meinfo = new MeInfo();
			// me_info信息写到此实体中
			List<MeInfo> meinfoList = new ArrayList<MeInfo>();;
			meinfo.setUid(me_info_obj.getString("uid"));
			meinfo.setUser_login_name(me_info_obj.getString("user_login_name"));
			meinfo.setUser_nickname(me_info_obj.getString("user_nickname"));
			meinfo.setUser_name(me_info_obj.getString("user_name"));
			meinfo.setShengfen_card(me_info_obj.getString("shengfen_card"));
			meinfo.setJifen(me_info_obj.getString("jifen"));
			meinfo.setMoney(me_info_obj.getString("money"));
			meinfo.setSex_str(me_info_obj.getString("sex_str"));
			meinfo.setSex(me_info_obj.getString("sex"));
			meinfo.setUser_pic_assetid(me_info_obj
					.getString("user_pic_assetid"));
			meinfo.setShanchang(me_info_obj.getString("shanchang"));
			meinfo.setState(me_info_obj.getString("state"));

			// When this line is reached, the list holds exactly one MeInfo.
			meinfoList.add(meinfo);

			System.out.println("解析后的obj-----" + obj);
			datainfo.setPerson_info(obj.getString("person_info"));
			datainfo.setToken(obj.getString("token"));
			datainfo.setMeifoList(meinfoList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datainfo;
	}

	@Override
	public void onClick(View v) {
		// getyanz_button reaches this method only until the first countdown ends; after that
		// ClassCut gives the button a myclick listener instead.
		switch (v.getId()) {
		case R.id.regist_return:// 界面返回
			finish();
			break;
		case R.id.getyanz_button:// 获取验证码
			// 获取editext中的填写信息
			String phone1 = phone_edit.getText().toString();
			int phone_length1 = phone1.length();

			// 检测手机号码的正则表达式
			String telRegex = "^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,2,3,5-9]))\\d{8}$";

			Pattern p1 = Pattern.compile(telRegex);
			Matcher m1 = p1.matcher(phone1);

			if (m1.matches() && phone_length1 == 11) {
				errorPhone_text.setVisibility(View.GONE);
				GetYanz_Thread thread = new GetYanz_Thread();
				thread.start();
				// The countdown starts together with the request, and its first UI post removes
				// the button's listener, so taps are ignored until it ends.
				new Thread(new ClassCut()).start();
			} else if (phone1.equals("")) {
				errorPhone_text.setVisibility(View.VISIBLE);
				errorPhone_text.setText("手机号码不能为空！");
			} else if (!m1.matches()) {
				errorPhone_text.setVisibility(View.VISIBLE);
				errorPhone_text.setText("手机号码不存在！");
			} else {
				errorPhone_text.setVisibility(View.GONE);
			}
			break;
		case R.id.regist_button:// 提交按钮

			// 获取editext中的填写信息
			String phone = phone_edit.getText().toString();
			String yanzheng = yanzheng_edit.getText().toString();
			String password = password_edit.getText().toString();

			int phone_length = phone.length();
			int pass_length = password.length();

			// 检测手机号码的正则表达式
			String telRegex_regist = "^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,2,3,5-9]))\\d{8}$";

			Pattern p = Pattern.compile(telRegex_regist);
			Matcher m = p.matcher(phone);

			// Any failed check falls to the else branch, where each field's message is set on its
			// own, so several errors can show at once.
			if (m.matches() && phone_length == 11 && pass_length>=5
					&& yanzheng != null) {
				errorPhone_text.setVisibility(View.GONE);
				errorYanz_text.setVisibility(View.GONE);
				errorPass_text.setVisibility(View.GONE);
				Regist_Thread thread = new Regist_Thread();
				thread.start();
			} else {
				if (phone.equals("")) {
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不能为空！");
				} else if (!m.matches()) {
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不存在！");
				} else {
					errorPhone_text.setVisibility(View.GONE);
				}
				if (yanzheng.equals("")) {
					errorYanz_text.setVisibility(View.VISIBLE);
				} else {
					errorYanz_text.setVisibility(View.GONE);
				}

				if (password.equals("")) {
					errorPass_text.setVisibility(View.VISIBLE);
					errorPass_text.setText("密码不能为空！");
				} else if (pass_length < 6) {
					errorPass_text.setVisibility(View.VISIBLE);
					errorPass_text.setText("密码长度必须超过6位数！");
				} else {
					errorPass_text.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	// 获取验证码线程
	class GetYanz_Thread extends Thread {
		public void run() {

			HttpRequest request = new HttpRequest();
			// Read on the worker thread when run() starts, so the number sent is whatever the
			// field holds at that moment.
			String telephone = phone_edit.getText().toString();
			System.out.println("-------获取验证码的电话号码---------------------"+telephone);

			String uri = Url.server_url + "index.php?g=api&m=user&a=get_verifycode";

			// 接口参数
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("mobile", telephone));
			// 解析返回结果
			String jsonStr = request.httpPostRequest(uri, parameters);
			System.out.println("-------获取验证码的jsonstr字符串---------------------"+jsonStr);
			// A null reply sends no message, so the user gets no toast for it.
			if (null != jsonStr) {
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = jsonStr;
				handler.sendMessage(msg);
			}
		}
	}

	// 修改密码线程
	class Regist_Thread extends Thread {
		public void run() {

			HttpRequest httpRequestUtil = new HttpRequest();

			String auth_code = "YOUR_AUTH_KEY";
			String json = getJson();// 这是json字符串
			String un_auth_code = json.toString();
			// 加密
			String auth_code_jiami = Authcode.Encode(un_auth_code, auth_code);
			// 把+号替换成_
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			String verifycode_id1 = String.valueOf(verifycode_id);// 验证码的唯一id标识,
																	// 是获取验证码的返回结果，并不是编辑框中输入的内容
			String verifycode=yanzheng_edit.getText().toString();

			// 拼接接口的Url数据
			String uri = Url.server_url + "index.php?g=api&m=user&a=get_pass";
			// 接口参数
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("verifycode_id",verifycode_id1));
			parameters.add(new BasicNameValuePair("verifycode", verifycode));
			// 解析返回结果
			String jsonStr = httpRequestUtil.httpPostRequest(uri, parameters);
			System.out.println("-------注册线程的jsonStr------" + jsonStr);
			// As with the code request, a null reply is dropped without a message to handler.
			if (null != jsonStr) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = jsonStr;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 倒计时结束后获取验证码按钮的点击事件
	 */
	class myclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String phone1 = phone_edit.getText().toString();
			int phone_length1 = phone1.length();

			// 检测手机号码的正则表达式
			String telRegex = "[0-9]*";
			Pattern p1 = Pattern.compile(telRegex);
			Matcher m1 = p1.matcher(phone1);

			if (m1.matches() && phone_length1 == 11) {
				errorPhone_text.setVisibility(View.GONE);
				GetYanz_Thread thread = new GetYanz_Thread();
				thread.start();
				new Thread(new ClassCut()).start();

			} else if (phone1.equals("")) {
				errorPhone_text.setVisibility(View.VISIBLE);
				errorPhone_text.setText("手机号码不能为空！");
			} else if (phone_length1 != 11) {
				errorPhone_text.setVisibility(View.VISIBLE);
				errorPhone_text.setText("请输入正确的手机号码！");
			} else {
				errorPhone_text.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 新建线程实现计时效果
	 */
	class ClassCut implements Runnable {
		@Override
		public void run() {
			// Runs 60 times at about one second each; the first posted update shows 59 and the
			// last shows 0, but a runnable that runs late shows the value of i at that time.
			while (i > 0) {
				i--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is cleared again on each tick, so taps do nothing during
						// the countdown.
						clickBtn.setOnClickListener(null);
						clickBtn.setText("(" + i + "s后重新获取）");
						clickBtn.setBackgroundColor(Color.parseColor("#989598"));
						clickBtn.setTextSize(12);
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Hands control of the button to myclick and restores its label, colour and
					// text size.
					clickBtn.setOnClickListener(new myclick());
					clickBtn.setText("获取验证码");
					clickBtn.setBackgroundColor(Color.parseColor("#37c7e9"));
					clickBtn.setTextSize(17);
				}
			});
			// Reset after the restore runnable is posted, so the next countdown starts again from
			// 60.
			i = 60;

		}
	}

}
