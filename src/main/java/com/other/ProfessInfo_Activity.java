/*
 * Shows a person's professional details passed in through the launching Intent: company type,
 * name, branch and parent company as text, plus up to three certificate, award and personal
 * images. initView reads the extras, parses the JSON array strings into lists and per-award URLs,
 * binds the views, starts a loading animation on the first image of each group and then starts
 * Dowload_Thread. That thread downloads bitmaps into fields and sends a code to handler, which on
 * the main thread stops the animation and shows the bitmaps (codes 1, 2, 3) or a placeholder for
 * an empty array (11, 22, 33). The string, list and bitmap fields are shared between the UI thread
 * and the download thread.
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

import com.bean.Awards;
import com.bean.DownloadImage;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessInfo_Activity extends Activity implements
		View.OnClickListener {
	LinearLayout professinfo_return;
	/**
	 * Certificate image URLs parsed from the "zhengshu" extra; the download thread reads indexes 0
	 * to 2.
	 */
	ArrayList<String> zhenghsu_list = new ArrayList<String>();
	/**
	 * Parsed award objects; names fill the award text rows and each award's imgs text yields one
	 * URL.
	 */
	ArrayList<Awards> awards_list = new ArrayList<Awards>();
	/**
	 * Personal image URLs parsed from the "personal" extra, read by index like the certificate
	 * list.
	 */
	ArrayList<String> personal_list = new ArrayList<String>();
	Intent intent;
	/**
	 * Raw JSON strings from the Intent; null means the extra was absent and "[]" means an empty
	 * list, and the download thread branches on both cases.
	 */
	String zhengshu,awards,personal;
	TextView profession_zcompany_text,profession_branchName_text,profession_companyName_text,
	profession_companyType_text;
	LinearLayout reward_text_linear2,reward_text_linear3,reward_image_linear2,reward_image_linear3;
	ImageView profession_zhengshu_image1,profession_zhengshu_image2,profession_zhengshu_image3;
	ImageView profession_reward_image1,profession_reward_image2,profession_reward_image3;
	ImageView profession_fencai_image1,profession_fencai_image2,profession_fencai_image3;
	ImageView pro_image1,pro_image2,pro_image3,pro_image4;
	/**
	 * Loading animations taken from the backgrounds of the first image in each group; started in
	 * initView and stopped by handler.
	 */
	AnimationDrawable drawable1,drawable2,drawable3;
	TextView profession_reward_text1,profession_reward_text2,profession_reward_text3;
	/**
	 * Written on the download thread and read in handler after the matching message; a null second
	 * or third bitmap keeps its view hidden.
	 */
	Bitmap zhengshu1,zhengshu2,zhengshu3;
	Bitmap reward1, reward2,reward3,fencai1,fencai2,fencai3;
	String[] Reward = new String[] {};
	/**
	 * First image URL of awards 0, 1 and 2, filled while parsing awards; left null when the award
	 * or its imgs array is missing.
	 */
	String reward_url1,reward_url2,reward_url3;
	
	/**
	 * Countdown in seconds for ClassCut; decremented to 0 and reset to 20 at the end of each run.
	 */
	int i=20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professinfo);
		initView();
	}
	/**
	 * Receives ClassCut's posted runnables; download results go to handler instead.
	 */
	private Handler mHandler = new Handler();
	public void initView()
	{
		intent = getIntent();
		String company_type_name = intent.getStringExtra("company_type_name");
		String all_c_name = intent.getStringExtra("all_c_name");
		System.out.println("all_c_name-------2-------"+all_c_name);
		String branch_company = intent.getStringExtra("branch_company");
		String z_company = intent.getStringExtra("z_company");
		zhengshu = intent.getStringExtra("zhengshu");
		// Parsing is skipped for a missing extra or the literal "[]"; a JSONException keeps any
		// entries added before it.
		if(zhengshu != null && !zhengshu.equals("[]"))
		{
			try {
				JSONArray zhenghsu_array = new JSONArray(zhengshu);
				for(int i=0;i<zhenghsu_array.length();i++)
				{
					zhenghsu_list.add(zhenghsu_array.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		awards = intent.getStringExtra("awards");
		if(awards != null && !awards.equals("[]"))
		{
			System.out.println("awards------------"+awards);
			try {
				// Each element must have imgs, imgsid and name; getString keeps imgs as JSON text
				// so it can be parsed again below, and a missing key throws and stops adding
				// further awards.
				JSONArray reward_array = new JSONArray(awards);
				for(int i=0;i<reward_array.length();i++)
				{
					JSONObject obj = reward_array.getJSONObject(i);
					System.out.println("reward--------obj-----"+obj);
					Awards ward = new Awards();
					ward.setImgs(obj.getString("imgs"));
					ward.setImgsid(obj.getString("imgsid"));
					ward.setName(obj.getString("name"));
					awards_list.add(ward);
					System.out.println("reward--------Imgs-----"+awards_list.get(0).getImgs());
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			for(int i=0;i<awards_list.size();i++)
			{
				try {
					// Example: if the second award's imgs is ["a.jpg","b.jpg"], reward_url2
					// becomes "a.jpg"; an empty imgs array leaves the URL null.
					JSONArray w_imgs = new JSONArray(awards_list.get(i).getImgs().toString());
					for(int a=0;a<w_imgs.length();a++)
					{						
						System.out.println("aaaaaaaaaaaaa"+w_imgs.get(a).toString());
						// Each award's first photo is the URL of that award's own row.
						if(i == 0) reward_url1 = w_imgs.get(0).toString();
						if(i == 1) reward_url2 = w_imgs.get(0).toString();
						if(i == 2) reward_url3 = w_imgs.get(0).toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				

			}

		}
		
		
		personal = intent.getStringExtra("personal");
		if(personal != null && !personal.equals("[]"))
		{
			try {
				JSONArray fencai_array = new JSONArray(personal);
				for(int i=0;i<fencai_array.length();i++)
				{
					personal_list.add(fencai_array.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		professinfo_return = (LinearLayout) findViewById(R.id.professinfo_return);
		professinfo_return.setOnClickListener(this);
		
		profession_companyType_text = (TextView) findViewById(R.id.profession_companyType_text);
		profession_companyType_text.setText(company_type_name);
		
		profession_companyName_text = (TextView) findViewById(R.id.profession_companyName_text);
		System.out.println("专业信息---------公司名称(all_c_name)------------"+all_c_name);
		// A company name of "0" is shown as a fixed label instead.
		if(all_c_name != null && all_c_name.equals("0"))
		{
			all_c_name = "其他";
		}
		profession_companyName_text.setText(all_c_name);
		
		profession_branchName_text = (TextView) findViewById(R.id.profession_branchName_text);
		profession_branchName_text.setText(branch_company);
		
		profession_zcompany_text = (TextView) findViewById(R.id.profession_zcompany_text);
		profession_zcompany_text.setText(z_company);
		
		// 证书图片
		profession_zhengshu_image1 = (ImageView) findViewById(R.id.profession_zhengshu_image1);
		drawable1 = (AnimationDrawable) profession_zhengshu_image1
				.getBackground();
		drawable1.start();
		profession_zhengshu_image2 = (ImageView) findViewById(R.id.profession_zhengshu_image2);
		profession_zhengshu_image3 = (ImageView) findViewById(R.id.profession_zhengshu_image3);

		reward_text_linear2 = (LinearLayout) findViewById(R.id.reward_text_linear2);
		reward_text_linear3 = (LinearLayout) findViewById(R.id.reward_text_linear3);
		reward_image_linear2 = (LinearLayout) findViewById(R.id.reward_image_linear2);
		reward_image_linear3 = (LinearLayout) findViewById(R.id.reward_image_linear3);
		pro_image1 = (ImageView) findViewById(R.id.pro_image1);
		pro_image2 = (ImageView) findViewById(R.id.pro_image2);
		pro_image3 = (ImageView) findViewById(R.id.pro_image3);
		pro_image4 = (ImageView) findViewById(R.id.pro_image4);		
		profession_reward_text1 = (TextView) findViewById(R.id.profession_reward_text1);	
		// A null awards extra leaves the first reward text as laid out, while "[]" shows a fixed
		// label.
		if(awards != null)
		{
			if(!awards.equals("[]"))
			{
				profession_reward_text1.setText(awards_list.get(0).getName().toString());
				profession_reward_text2 = (TextView) findViewById(R.id.profession_reward_text2);
				// Rows two and three start hidden and are shown only for a non-empty name; indexes
				// 1 and 2 are read directly, so those entries must exist.
				if(!awards_list.get(1).getName().toString().equals(""))
				{
					reward_text_linear2.setVisibility(View.VISIBLE);
					pro_image1.setVisibility(View.VISIBLE);
					profession_reward_text2.setText(awards_list.get(1).getName().toString());
				}
				profession_reward_text3 = (TextView) findViewById(R.id.profession_reward_text3);
				if(!awards_list.get(2).getName().toString().equals(""))
				{
					reward_text_linear3.setVisibility(View.VISIBLE);
					pro_image3.setVisibility(View.VISIBLE);
					profession_reward_text3.setText(awards_list.get(2).getName().toString());
				}
			}
			else
			{
				profession_reward_text1.setText("无");
			}
		}

		// 奖励图片
		profession_reward_image1 = (ImageView) findViewById(R.id.profession_reward_image1);
		// Same loading animation as the certificate group, stopped by message 2.
		drawable2 = (AnimationDrawable) profession_reward_image1
				.getBackground();
		drawable2.start();
		profession_reward_image2 = (ImageView) findViewById(R.id.profession_reward_image2);
		profession_reward_image3 = (ImageView) findViewById(R.id.profession_reward_image3);

		// 风采图片
		profession_fencai_image1 = (ImageView) findViewById(R.id.profession_fencai_image1);
		drawable3 = (AnimationDrawable) profession_fencai_image1
				.getBackground();
		drawable3.start();
		profession_fencai_image2 = (ImageView) findViewById(R.id.profession_fencai_image2);
		profession_fencai_image3 = (ImageView) findViewById(R.id.profession_fencai_image3);
		
		// 图片下载线程
		Dowload_Thread t = new Dowload_Thread();
		t.start();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.professinfo_return:
			finish();
			break;

		}

	}

	// 页面加载图片
	Handler handler = new Handler() {
		// Runs on the thread that created handler, the activity's main thread since field
		// initializers run during construction, so view updates happen here rather than in the
		// download thread. A null extra sends no message, so that group's animation keeps running.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 证书图片
				drawable1.stop();
				profession_zhengshu_image1.setImageBitmap(zhengshu1);
				if(zhengshu2 != null)
				{
					profession_zhengshu_image2.setVisibility(View.VISIBLE);
					profession_zhengshu_image2.setImageBitmap(zhengshu2);
				}
				if(zhengshu3 != null)
				{
					profession_zhengshu_image3.setVisibility(View.VISIBLE);
					profession_zhengshu_image3.setImageBitmap(zhengshu3);
				}

				break;
			case 2:
				// 奖励图片
				drawable2.stop();
				// A second award bitmap reveals its container and pro_image2; a third pairs with
				// pro_image4.
				profession_reward_image1.setImageBitmap(reward1);
				if(reward2 != null)
				{
					reward_image_linear2.setVisibility(View.VISIBLE);
					pro_image2.setVisibility(View.VISIBLE);
					profession_reward_image2.setImageBitmap(reward2);
				}
				if(reward3 != null)
				{
					reward_image_linear3.setVisibility(View.VISIBLE);
					pro_image4.setVisibility(View.VISIBLE);
					profession_reward_image3.setImageBitmap(reward3);
				}

				break;
			case 3:
				// 风采图片
				drawable3.stop();
				profession_fencai_image1.setImageBitmap(fencai1);
				if(fencai2 != null)
				{
					profession_fencai_image2.setVisibility(View.VISIBLE);
					profession_fencai_image2.setImageBitmap(fencai2);
				}
				if(fencai3 != null)
				{
					profession_fencai_image3.setVisibility(View.VISIBLE);
					profession_fencai_image3.setImageBitmap(fencai3);
				}

				break;
			case 11:
				// For an empty group the placeholder replaces the animated background; drawable1
				// is not stopped first.
				profession_zhengshu_image1.setBackgroundResource(R.drawable.personal_img);
				break;
			case 22:
				profession_reward_image1.setBackgroundResource(R.drawable.personal_img);
				break;
			case 33:
				profession_fencai_image1.setBackgroundResource(R.drawable.personal_img);
				break;
			}

		};

	};

	// 倒计时
	class ClassCut implements Runnable{

		/**
		 * Counts i down once per second, posting an empty runnable to mHandler on each tick, then
		 * after about 20 seconds posts a check that shows a slow-network toast if the first
		 * certificate bitmap is still null.
		 */
		@Override
		public void run() {
			
			while(i > 0)
			{
				i--;
				//通过异步消息处理来处理线程
				mHandler.post(new Runnable() {    
				            public void run() {    
				            	
				            } 
				});
				try
				{
					// An interrupted sleep is only printed, and the countdown continues.
					Thread.sleep(1000);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			// 通过异步消息处理来处理线程
			mHandler.post(new Runnable() {
				public void run() {
					System.out.println("专业信息------预览------证书图片-------zhengshu1---------"+zhengshu1);
					if(zhengshu1 == null){   
						Toast.makeText(ProfessInfo_Activity.this, "当前网络较慢，请稍后", Toast.LENGTH_LONG).show();
					}
				}
			});
			
			// Resetting lets a later run count down from 20 again; i is a field, so concurrent
			// runs would share one count.
			i=20;

		}
		
	}   

	// 图片下载线程
	class Dowload_Thread extends Thread {
		/**
		 * The three groups load one after another with blocking downloads, and each group sends
		 * its message only after all its images finish, so certificates appear before awards and
		 * awards before personal images.
		 */
		public void run() {
			// 证书图片地址
			if (zhengshu != null) {
				if (!zhengshu.equals("[]")) {
					// A non-"[]" array means indexes 0 to 2 are read; an empty string entry skips
					// that download and leaves its bitmap null.
					if(!zhenghsu_list.get(0).toString().equals(""))
					{
						DownloadImage d_image1 = new DownloadImage(zhenghsu_list.get(0).toString());
						zhengshu1 = d_image1.DowmImg();
					}
					if(!zhenghsu_list.get(1).toString().equals(""))
					{
						DownloadImage d_image2 = new DownloadImage(zhenghsu_list.get(1).toString());
						zhengshu2 = d_image2.DowmImg();
					}
					if(!zhenghsu_list.get(2).toString().equals(""))
					{
						DownloadImage d_image3 = new DownloadImage(zhenghsu_list.get(2).toString());
						zhengshu3 = d_image3.DowmImg();
					}
					handler.sendEmptyMessage(1);

				} else {
					handler.sendEmptyMessage(11);
				}
			}
			// 奖励图片地址
			if (awards != null) {
				if (!awards.equals("[]")) {
					System.out.println("专业信息--------awards--------"+awards);
					
					System.out.println("reward_url1----------"+reward_url1);
					// The first award URL is tested for being missing or empty. The second and
					// third URLs are tested only for null, so an empty string still triggers a
					// download.
					if(reward_url1 != null && !reward_url1.equals(""))
					{
						DownloadImage r_image1 = new DownloadImage(reward_url1);
						reward1 = r_image1.DowmImg();
					}
					System.out.println("reward_url2----------"+reward_url2);
					if(reward_url2 != null)
					{
						DownloadImage r_image2 = new DownloadImage(reward_url2);
						reward2 = r_image2.DowmImg();
					}
					if(reward_url3 != null)
					{
						DownloadImage d_image3 = new DownloadImage(reward_url3);
						reward3 = d_image3.DowmImg();
					}
					handler.sendEmptyMessage(2);

				} else {
					handler.sendEmptyMessage(22);
				}
			}
			// 风采图片地址
			if(personal != null)
			{
				if(!personal.equals("[]"))
				{
					// Personal images follow the certificate pattern, ending with message 3, or 33
					// for an empty list.
					if(!personal_list.get(0).toString().equals(""))
					{
						DownloadImage f_image1 = new DownloadImage(personal_list.get(0).toString());
						fencai1 = f_image1.DowmImg();
					}
					if(!personal_list.get(1).toString().equals(""))
					{
						DownloadImage f_image2 = new DownloadImage(personal_list.get(1).toString());
						fencai2 = f_image2.DowmImg();
					}
					if(!personal_list.get(2).toString().equals(""))
					{
						DownloadImage f_image3 = new DownloadImage(personal_list.get(2).toString());
						fencai3 = f_image3.DowmImg();
					}
					handler.sendEmptyMessage(3);
				}
				else
				{
					handler.sendEmptyMessage(33);
				}
			}



		}
	}
}
