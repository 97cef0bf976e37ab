/*
 * Shows a user's profile, which arrives as string extras on the launching intent, and loads the
 * avatar in the background. initView reads the extras, starts the frame animation on the image's
 * background and starts Download_Thread, then fills the text views. The thread stores the bitmap
 * in the shared field photo and sends message 1. handler, running on the main thread, then stops
 * the animation and shows photo. ClassCut is a separate countdown that warns after 20 seconds if
 * photo is still null.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.DownloadImage;
import com.ws.iokcar.R;

public class BaseInfo_Activity extends Activity implements View.OnClickListener{
	TextView baseinfo_name_text,baseinfo_sex_text,baseinfo_address_text,baseinfo_birth_text,
	baseinfo_card_text,baseinfo_weixin_text,baseinfo_tele_text,baseinfo_area_text;
	Intent intent;
	String photo_url;
	Bitmap photo;
	LinearLayout baseinfo_return;
	/**
	 * Seconds left in ClassCut's countdown. It starts at 20 and is reset to 20 after each run.
	 */
	int i =20;
	AnimationDrawable drawable;
	ImageView baseinfo_image,baseinfo_image2;
	private Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseinfo);
		initView();
	}
	/**
	 * Message 1 means Download_Thread has finished writing photo, so photo is read here only after
	 * that write.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				drawable.stop();
				baseinfo_image.setImageBitmap(photo);
				System.out.println("4---handler-------photo------------"+photo);
				break;

			default:
				break;
			}
		};
	};
	public void initView(){
		intent = getIntent();
		String user_name = intent.getStringExtra("user_name");
		String sex = intent.getStringExtra("sex");
		String birth = intent.getStringExtra("birth");
		System.out.println("用户基本信息-----------birth----"+birth);
		String card = intent.getStringExtra("card");
		String telephone = intent.getStringExtra("telephone");
		String weixin = intent.getStringExtra("weixin");
		String user_email = intent.getStringExtra("user_email");
		String home_address = intent.getStringExtra("home_address");
		photo_url = intent.getStringExtra("photo_url");
		
		System.out.println("1---activity页面-------photo_url------------"+photo_url);
		
		baseinfo_image = (ImageView) findViewById(R.id.baseinfo_image);
		// The layout must give baseinfo_image an AnimationDrawable background, or this cast throws
		// ClassCastException.
		drawable = (AnimationDrawable) baseinfo_image.getBackground();
		drawable.start();
		
		
		// photo_url is set before start(), so the worker thread sees the value. When the text
		// views are filled has no effect on the download.
		Download_Thread t = new Download_Thread();
		t.start();
		
		baseinfo_return = (LinearLayout) findViewById(R.id.baseinfo_return);
		baseinfo_return.setOnClickListener(this);
		baseinfo_name_text = (TextView) findViewById(R.id.baseinfo_name_text);
		baseinfo_name_text.setText(user_name);
		baseinfo_sex_text = (TextView) findViewById(R.id.baseinfo_sex_text);
		baseinfo_sex_text.setText(sex);
		baseinfo_address_text = (TextView) findViewById(R.id.baseinfo_address_text);
		// The address view shows the email address.
		baseinfo_address_text.setText(user_email);
		baseinfo_birth_text = (TextView) findViewById(R.id.baseinfo_birth_text);
		baseinfo_birth_text.setText(birth);
		baseinfo_card_text = (TextView) findViewById(R.id.baseinfo_card_text);
		baseinfo_card_text.setText(card);
		baseinfo_weixin_text = (TextView) findViewById(R.id.baseinfo_weixin_text);
		baseinfo_weixin_text.setText(weixin);
		baseinfo_tele_text = (TextView) findViewById(R.id.baseinfo_tele_text);
		baseinfo_tele_text.setText(telephone);
		baseinfo_area_text = (TextView) findViewById(R.id.baseinfo_area_text);
		baseinfo_area_text.setText(home_address);	
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.baseinfo_return):
			finish();
			break;
		}
	}
	
	/**下载头像图片，完成后通知handler显示*/
	class Download_Thread extends Thread{
		@Override
		public void run() {
			
			DownloadImage d_image = new DownloadImage(photo_url);
			System.out.println("2---thread-------photo_url------------"+photo_url);
			// With no photo_url, nothing is downloaded and no message is sent, so the loading
			// animation keeps running.
			if(photo_url!=null){
				photo = d_image.DowmImg();
				System.out.println("3---thread-------photo------------"+photo);
				handler.sendEmptyMessage(1);
			}						
		}
	}
	
	/**倒计时结束后图片仍未加载时提示网络较慢*/
	class ClassCut implements Runnable{
		public void run() {
			// Each step sleeps one second, so from i = 20 the loop ends after about 20 seconds.
			// Only then is the toast check posted to the main thread.
			while (i>0) {
				i--;
				mHandler.post(new Runnable() {
					
					public void run() {
						
						
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
			mHandler.post(new Runnable() {
				
				public void run() {
					System.out.println("基本信息------预览------证书图片-------zhengshu1---------"+photo);
					if(photo == null){	
	    		    	Toast.makeText(BaseInfo_Activity.this, "当前网络较慢，请稍后", Toast.LENGTH_LONG).show();
	    		    }
				}
			});
			i = 20;
		}
	}
	
	
}
