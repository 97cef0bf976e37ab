/*
 * Fetches a payment link for one order and shows it both as a QR code and as a button that opens
 * the link. onCreate reads ANDROID_ID, takes the order id from the yanbao_id extra in initView,
 * and starts GetPay_Thread, which makes a single signed request. The raw response goes to the
 * handler on the main thread. The handler parses it with ReadJson and, when the status is 1,
 * stores the link in data and draws it with QrCodeUtil.
 */
package com.evsano;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.google.zxing.WriterException;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Paying extends Activity {
	ImageView erweima_img;
	Button paying_button;
	LinearLayout paying_return;
	String data1;
	String data;
	String machine_code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paying);
		// This value goes, encoded, into the auth_code parameter of the request.
		machine_code = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);;
		initView();
		GetPay_Thread t = new GetPay_Thread();
		t.start();
	}
	public void initView(){
		Intent intent = getIntent();
		data1 = intent.getStringExtra("yanbao_id");
		erweima_img = (ImageView)findViewById(R.id.erweima_img);
		paying_button = (Button)findViewById(R.id.paying_button);
		paying_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// data stays null until a link has arrived, and until then the button does
				// nothing.
				if (data == null) {
					return;
				}
				// ACTION_VIEW hands the parsed link to whichever installed app handles it, such as
				// a browser.
				Uri uri = Uri.parse(data);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
		paying_return = (LinearLayout)findViewById(R.id.paying_return);
		paying_return.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * Runs once with no retry, so a null response leaves the page without a code and the button
	 * inactive.
	 */
	class GetPay_Thread extends Thread{
		@Override
		public void run() {
			final HttpRequest httpRequest = new HttpRequest();
			final String uri = Url.server_url
					+ "index.php?g=api&m=sales&a=get_pay";  
			WriteJSON w = new WriteJSON();
			String s = w.WriteJson(machine_code);
			String auth_code_jiami = Authcode.Encode(s,
					"YOUR_AUTHCODE_KEY");
			// The JSON built from machine_code is encoded with Authcode, and each '+' is sent as
			// '_'.
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", data1));
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("支付页面的线程---JSON---------"+jsonStr);
			if(jsonStr!=null){
				// The JSON string travels as msg.obj and is parsed on the main thread, where the
				// views can be changed.
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}  
	//请求支付的二维码
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 1:
				String json = (String)msg.obj;
				Regist r = ReadJson.readJsonToMap(json);
				// A failed fetch carries a message, not a link.
				if (!"1".equals(r.getStatus())) {
					Toast.makeText(Paying.this, r.getInfo(), Toast.LENGTH_SHORT).show();
					break;
				}
				data = r.getData();
				
				System.out.println("支付页面---------data-----"+data);
				 try {
						erweima_img.setBackgroundColor(Color.parseColor("#FFFFFF"));
						// Renders data into a 200 by 200 bitmap. A WriterException leaves the
						// image empty, but data is already set, so the button still works.
						Bitmap bitmap = QrCodeUtil.getQrCodeImage(200,200, data);
				        erweima_img.setImageBitmap(bitmap);
				    } catch (WriterException e) {
						e.printStackTrace();
					}			
				break;
			}
		};
	};
}
