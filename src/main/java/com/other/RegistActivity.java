/*
 * Runs the phone-number registration screen. The code button sends the typed number to the
 * server's get_verifycode endpoint on a GetYanz_Thread and starts a ClassCut countdown. The
 * register button checks the inputs and starts a Regist_Thread, which posts the encoded phone,
 * time and password with the code and its id. Both threads hand the server reply to handler, as
 * message 1 for registration and 2 for the code. handler parses the reply and stores the code id
 * that a later registration sends, so a successful code request must come before registering or
 * the id sent is 0.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends Activity implements View.OnClickListener{
	Button regist_button,test_button,getyanz_button;
	LinearLayout regist_return;
	/**
	 * Created while the activity is constructed on the main thread, so runnables that ClassCut
	 * posts here run where the views may be changed.
	 */
	private Handler mHandler = new Handler();
	private TextView timeNum;
	EditText phone_edit,yanzheng_edit,password_edit;
	TextView errorPhone_text,errorPass_text,errorYanz_text;
	Intent intent;
	private Button clickBtn;
	/**
	 * Seconds left in the code-button countdown. ClassCut lowers it on its own thread, the
	 * runnables it posts read it when they run, and it is set back to 60 once a countdown ends.
	 */
	int i = 60;
	Regist regist;
	String info;
	/**
	 * Filled by handler case 2 from the data field of a successful code reply and sent by
	 * Regist_Thread; keeps the int default 0 until then.
	 */
	int verifycode_id;
	String infos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		initView();
	}
	 
	 /**
	  * An optional "main_tele" extra prefills the phone field; the back row and both buttons all
	  * go to this activity's onClick.
	  */
	 public void initView(){
		 intent = getIntent();
		 String main_tele = intent.getStringExtra("main_tele");
		 System.out.println("注册页面--------main_tele-----------"+main_tele);
		 regist_return = (LinearLayout)findViewById(R.id.regist_return);
		 regist_return.setOnClickListener(this);
		 regist_button = (Button)findViewById(R.id.regist_button);
		 regist_button.setOnClickListener(this);
		 
		 clickBtn = (Button) findViewById(R.id.getyanz_button);
		  
		clickBtn.setOnClickListener(this);
		 phone_edit = (EditText)findViewById(R.id.phone_edit);
		 if(main_tele!=null){
			 phone_edit.setText(main_tele);
		 }
		 
		 yanzheng_edit = (EditText)findViewById(R.id.yanzheng_edit);
		 password_edit = (EditText)findViewById(R.id.password_edit);
		 errorPhone_text = (TextView)findViewById(R.id.errorPhone_text);
		 errorPass_text = (TextView)findViewById(R.id.errorPass_text);
		 errorYanz_text = (TextView)findViewById(R.id.errorYanz_text);
	 }
	 /**
	  * Installed on the code button by ClassCut after a countdown, so it replaces onClick for that
	  * button from then on. It only requires 11 digits of any kind: "12345678901" passes here
	  * though onClick rejects it, while an 11-character text with a letter falls to the last
	  * branch and just hides the error.
	  */
	 class myclick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			String phone1 = phone_edit.getText().toString();
			int phone_length1 = phone1.length();
			Pattern p1 = Pattern
					.compile("[0-9]*");
			Matcher m1 = p1.matcher(phone1);
			if(m1.matches()&&phone_length1==11){
				errorPhone_text.setVisibility(View.GONE);
				GetYanz_Thread thread = new GetYanz_Thread();
				thread.start();
				new Thread(new ClassCut()).start(); 
			}
			else{
				if(phone1.equals("")){
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不能为空");
				}else if(phone_length1!=11){
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("请输入正确的手机号码");
				}else{
					errorPhone_text.setVisibility(View.GONE);
				}
			}
		}

	 }
	 /**
	  * __time__ is the current Unix time in seconds plus whatever a new Setting returns from
	  * getTime(); with 1000 seconds and an offset of 30 it is "1030".
	  */
	 public String getJson(){
			String Time = (System.currentTimeMillis()/1000)+"" ;
			System.out.println("系统当前时间戳-----"+Time);
			intent = this.getIntent();
			Setting setting = new Setting();
			int cha_value = setting.getTime();
			System.out.println("注册界面-------setting的时间======="+cha_value);
			int now_time = Integer.parseInt(Time);
			String endTime = (now_time+cha_value)+"";
			System.out.println("regist界面的endTime---------"+endTime);
			String phone = phone_edit.getText().toString();
			String pass = password_edit.getText().toString();
			String jsonresult = "";
			JSONObject object = new JSONObject();
			try {
				object.put("mobile", phone);
				object.put("__time__", endTime);
				System.out.println("---------------最终的时间戳----------"+endTime);
				object.put("pass", pass);
				jsonresult = object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonresult;
	 }
	  /**
	   * Each key is read in turn into a fresh Regist, also kept in the regist field. On a missing
	   * key the fields already set remain, so a reply that has status, info and data but no
	   * referer keeps those three and leaves referer and state null.
	   */
	  public Regist readJsonToMap(String jsonStr){
		 	 regist = new Regist();
		 	try {
				JSONObject obj=new JSONObject(jsonStr);
				System.out.println(obj);
			
				System.out.println("解析后的obj-----"+obj);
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
	   * meinfoList is attached only if every me_info field, person_info and token parse. On an
	   * earlier failure the list is never set, and the handler reports the registration as failed.
	   */
	  public Datainfo readDataInfo(String dataInfo){
		  Datainfo datainfo = new Datainfo();
		  try {
				JSONObject obj = new JSONObject(dataInfo);
				JSONObject me_info_obj = obj.getJSONObject("me_info");
				MeInfo meinfo = new MeInfo();
				// Only one MeInfo is ever added, so the get(0) in handler reads the whole list.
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
				System.out.println("解析后的obj-----"+obj);
				datainfo.setPerson_info(obj.getString("person_info"));
				datainfo.setToken(obj.getString("token"));
				datainfo.setMeifoList(meinfoList);
			} catch (JSONException e) {
				e.printStackTrace();
			  }
		  return datainfo;
	  }
	  /**
	   * Built on the main thread, so handleMessage runs there and may show toasts and start
	   * activities. Case 1 handles the registration reply and case 2 the code reply; info and
	   * infos keep the last message text of each.
	   */
	  Handler handler = new Handler() {
   		
 			public void handleMessage(Message msg) {
 				switch (msg.what) {
 				case 1:
 					String jsonStr = msg.obj.toString();
 					System.out.println("handler的jsonStr-----"+jsonStr);
 					Regist registResult = readJsonToMap(jsonStr);
 					
 					String status = registResult.getStatus();
 					info =  registResult.getInfo();
 		 			
 					System.out.println("-----handler中的status------"+status);
 					if("1".equals(status)){
 						String datainfo = registResult.getData();
 						System.out.println("regist---data----"+datainfo);
 						Datainfo dataInfoResult = readDataInfo(datainfo);
 						String tocken = dataInfoResult.getToken();
 						// A null list means readDataInfo stopped early; a generic failure toast is
 						// shown instead of the server's info and no screen is opened.
 						if (dataInfoResult.getMeifoList() == null) {
 							Toast.makeText(RegistActivity.this, "注册失败", Toast.LENGTH_LONG).show();
 							break;
 						}
 						MeInfo meinfo = dataInfoResult.getMeifoList().get(0);
 						String uid = meinfo.getUid();
 						System.out.println("$$$$$$$$---regis---$$$$$$$$$$$$$$$$$$$$$$$$uid---"+uid);
 						// The token and the uid of the single MeInfo go to a new Setting through
 						// its setters before RegistMore_Activity is opened.
 						Setting setting = new Setting();
 						setting.setTocken(tocken);
 						setting.setUid(uid);
 		 				Toast.makeText(RegistActivity.this, info , Toast.LENGTH_LONG).show();	
 		 				startActivity(new Intent(RegistActivity.this,RegistMore_Activity.class));
 					}else {
 		 				Toast.makeText(RegistActivity.this, info , Toast.LENGTH_LONG).show();	
 					}
 		 				
 		 			break;
 					
 				case 2:
 					String jsonstr = msg.obj.toString();
 					Regist verifyResult = readJsonToMap(jsonstr);
 					System.out.println("验证码----handler-----json-----"+jsonstr);
 					String verifyStatus = verifyResult.getStatus();
 					infos =  verifyResult.getInfo();
 					System.out.println("handler------infos------"+infos);
 					if("1".equals(verifyStatus)){
 						try {
 							// If data is not a number, the loop breaks without a toast and
 							// verifycode_id keeps its earlier value.
 							verifycode_id = Integer.parseInt(verifyResult.getData());
 						} catch (NumberFormatException e) {
 							e.printStackTrace();
 							break;
 						}
 						System.out.println("验证码id----handler---------"+verifycode_id);
 						Toast.makeText(RegistActivity.this, infos , Toast.LENGTH_SHORT).show();
 					}
 					else{
 						Toast.makeText(RegistActivity.this, infos , Toast.LENGTH_SHORT).show();	
 					}
 					
 		 			break;
 					
 					
 				default:
 					break;
 				}
 			}
 		};
 		/**
 		 * Every '+' in the Authcode output becomes '_' before it is sent. The request also carries
 		 * the device's ANDROID_ID, machine type 2, edition "2.0", the stored code id and the typed
 		 * code. A null reply sends no message, so the user sees nothing.
 		 */
 		class Regist_Thread extends Thread{
 			 public void run(){
 				 HttpRequest httpRequestUtil = new HttpRequest();
 				 String auth_code_jiami = Authcode.Encode(getJson(),"YOUR_AUTHCODE_KEY").replace("+", "_");
 				 String machine_code =  Settings.Secure.getString(RegistActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
 				 int machine_type = 2;
 				 String edition = "2.0";
 				 String verifycode = yanzheng_edit.getText().toString();
 				 String uri = Url.server_url+"index.php?g=api&m=user&a=reg";
 				 ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
 		            parameters.add(new BasicNameValuePair("auth_code",auth_code_jiami));
 		            parameters.add(new BasicNameValuePair("machine_code",machine_code));
 		            parameters.add(new BasicNameValuePair("machine_type",machine_type+""));
 		            parameters.add(new BasicNameValuePair("edition",edition));
 		            parameters.add(new BasicNameValuePair("verifycode_id",verifycode_id+""));
 		            parameters.add(new BasicNameValuePair("verifycode",verifycode));
 		            String jsonStr = httpRequestUtil.httpPostRequest(uri, parameters);
 		           System.out.println("-------注册线程的jsonStr------"+jsonStr);
	 				if(jsonStr != null){
	 					Message msg = handler.obtainMessage();
	 					msg.what = 1;
	 					msg.obj = jsonStr;
	 					handler.sendMessage(msg);
	 				}
 			 }
 		 }
 		/**
 		 * Posts only the phone number; a null reply sends no message, so no toast appears and
 		 * verifycode_id stays unchanged.
 		 */
 		class GetYanz_Thread extends Thread{
			 public void run(){
				 HttpRequest httpRequestUtil = new HttpRequest();
				 String telephone = phone_edit.getText().toString();
				 System.out.println("-------获取验证码的电话号码---------------------"+telephone);
				 String uri = Url.server_url+"index.php?g=api&m=user&a=get_verifycode";
				 ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
		            parameters.add(new BasicNameValuePair("mobile",telephone));
		            String jsonStr = httpRequestUtil.httpPostRequest(uri, parameters);
		            if(jsonStr != null){
		            	System.out.println("-------获取验证码的jsonstr字符串---------------------"+jsonStr);
 					Message msg = handler.obtainMessage();
 					msg.what = 2;
 					msg.obj = jsonStr;
 					handler.sendMessage(msg);
 				}
			 }
		 }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_return:
			finish();
			break;
			
		case R.id.getyanz_button:
			String phone = phone_edit.getText().toString();
			int phone_length = phone.length();
			Pattern p1 = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(14[0-9])|(17[0-9])|(18[0,2,3,5-9]))\\d{8}$");
			Matcher m1 = p1.matcher(phone);
			if(m1.matches()&&phone_length==11){
				errorPhone_text.setVisibility(View.GONE);
				GetYanz_Thread thread = new GetYanz_Thread();
				thread.start();
				// The countdown starts with the request and does not wait for the reply, so the
				// button stays locked even when the request fails.
				new Thread(new ClassCut()).start(); 
			}
			else{
				if(phone.equals("")){
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不能为空");
				}else if(!m1.matches()){
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不存在");
				}else{
					errorPhone_text.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.regist_button:
			String phone2 = phone_edit.getText().toString();
			String yanzheng = yanzheng_edit.getText().toString();
			String password = password_edit.getText().toString();
			int phone_length2 = phone2.length();
			int pass_length = password.length();
			Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,2,3,5-9]))\\d{8}$");
			Matcher m = p.matcher(phone2);
			// Registration needs a phone matching the same pattern, a password of at least 5
			// characters and a non-empty code; "abcd" as the password fails the length test.
			if(m.matches()&&phone_length2==11&&pass_length>=5&&!yanzheng.equals("")){
				errorPhone_text.setVisibility(View.GONE);
				errorYanz_text.setVisibility(View.GONE);
				errorPass_text.setVisibility(View.GONE);
				Regist_Thread thread = new Regist_Thread();
				thread.start();
			}
			else{
				// Each field's error is set on its own rather than in an else-if chain, so every
				// problem shows at once.
				if(phone2.equals("")){
					
					errorPhone_text.setVisibility(View.VISIBLE);
					errorPhone_text.setText("手机号码不能为空");
				}else if(!m.matches()){
						errorPhone_text.setVisibility(View.VISIBLE);
						errorPhone_text.setText("手机号码不存在");
					}
				else{
					errorPhone_text.setVisibility(View.GONE);
				}
				if(yanzheng.equals("")){
					errorYanz_text.setVisibility(View.VISIBLE);
				}else{
					errorYanz_text.setVisibility(View.GONE);
				}
				if(password.equals("")){
					errorPass_text.setVisibility(View.VISIBLE);
					errorPass_text.setText("密码不能为空");
				}else if(pass_length<5){
					errorPass_text.setVisibility(View.VISIBLE);
					errorPass_text.setText("密码长度必须超过5位数");
				}
				else{
					errorPass_text.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
	//获取验证码倒计时线程
	 class ClassCut implements Runnable {		
	        public void run() {		
	                while (i > 0) {		
	                        i--;		
	                        mHandler.post(new Runnable() {	
	                                public void run() {	
	                                        // Dropping the listener on every tick makes taps on
	                                        // the button do nothing until the countdown ends.
	                                        clickBtn.setOnClickListener(null);
	                                        clickBtn.setText("(" + i +"s后重新获取）");	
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
							// After the first countdown the button's clicks go to myclick with its
							// digits-only check, not to the prefix pattern in onClick.
							clickBtn.setOnClickListener(new myclick());
                            clickBtn.setText("获取验证码");
                            clickBtn.setBackgroundColor(Color.parseColor("#37c7e9"));
                            clickBtn.setTextSize(17);
	                        }		
						});									
                    // Reset after the restore runnable is posted; that runnable does not read i,
                    // so the next countdown starts from 60 again.
                    i = 60;	
	}
	}

}
