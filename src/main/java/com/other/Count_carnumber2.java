/*
 * Shows a grid of province and region labels from the car_number layout and hands the label the
 * user taps back to the screen that opened it. initView looks up each label, registers this
 * activity as its click listener and copies the label's current text into a matching String field.
 * onClick switches on the tapped view's id, puts that cached text into a new Intent under the key
 * "city", sets result code 6 and finishes. The String fields are the only state the two methods
 * share, so initView must run before any click can arrive.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ws.iokcar.R;

/**
 * Acts as its own click listener, so every label routes to the single onClick below and no
 * separate listener is needed per label.
 */
public class Count_carnumber2 extends Activity implements View.OnClickListener {
	
	
	/**
	 * Each TextView here pairs with the String field of the same stem on the next line; initView
	 * makes the pairing and onClick relies on it.
	 */
	TextView beijing_text,tianjing_text,hebei_text,shanxi_text,neimenggu_text;//北京,天津,河北,山西,内蒙古
	/**
	 * Hold the label texts as read once in initView; onClick returns these cached values, so a
	 * later change to a label's text on screen would not change what is returned.
	 */
	String beijing,tianjing,hebei,shanxi,neimenggu;
	TextView liaoning_text,jiling_text,heilongjiang_text,shanghai_text;//辽宁,吉林,黑龙江,上海, 
	String liaoning,jiling,heilongjiang,shanghai;
	TextView jiangsu_text,zhejiang_text,anhui_text,fujian_text,jiangxi_text,sandong_text;//江苏,浙江,安徽,福建,江西,山东
	String jiangsu,zhejiang,anhui,fujian,jiangxi,sandong;
	TextView henan_text,hubei_text,hunan_text,guangdong_text,guangxi_text,hainan_text;//河南,湖北,湖南,广东,广西,海南
	String henan,hubei,hunan,guangdong,guangxi,hainan;
	TextView chongqin_text,sichuan_text,guizhou_text,yunnan_text,xizhang_text,sanxi6_text;//重庆,四川,贵州,云南,西藏,陕西
	String chongqin,sichuan,guizhou,yunnan,xizhang,sanxi6;
	TextView gansu_text,qinghai_text,ningxia_text,xinjiang_text,taiwan_text;//甘肃,青海,宁夏,新疆,台湾
	String gansu,qinghai,ningxia,xinjiang,taiwan;
	
	Button carnumber_return__btn;//返回按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, because findViewById only searches the content
		// view and would otherwise return null.
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.car_number);		
		
		initView();
	}
	
	/**
	 * Repeats the same three steps for every label: find the view by id, register the click
	 * listener, cache its text. Adding a region means adding a view to the layout, a TextView and
	 * a String field, one block here and a matching case in onClick.
	 */
	public void initView(){
		
		// The cast assumes the layout element with this id is a TextView; any other widget type
		// would throw a ClassCastException at startup.
		beijing_text=(TextView) findViewById(R.id.beijing_text);
		beijing_text.setOnClickListener(this);
		// getText returns a CharSequence that may carry styling, so toString keeps only the plain
		// characters that go into the result Intent.
		beijing=beijing_text.getText().toString();//北京
		
		tianjing_text=(TextView) findViewById(R.id.tianjing_text);
		tianjing_text.setOnClickListener(this);
		tianjing=tianjing_text.getText().toString();//天津
		
		hebei_text=(TextView) findViewById(R.id.hebei_text);
		hebei_text.setOnClickListener(this);
		hebei=hebei_text.getText().toString();//河北
		
		shanxi_text=(TextView) findViewById(R.id.shanxi_text);
		shanxi_text.setOnClickListener(this);
		shanxi=shanxi_text.getText().toString();//山西
		
		neimenggu_text=(TextView) findViewById(R.id.neimenggu_text);
		neimenggu_text.setOnClickListener(this);
		neimenggu=neimenggu_text.getText().toString();//内蒙古
		
		liaoning_text=(TextView) findViewById(R.id.liaoning_text);
		liaoning_text.setOnClickListener(this);
		liaoning=liaoning_text.getText().toString();//辽宁
		
		jiling_text=(TextView) findViewById(R.id.jiling_text);
		jiling_text.setOnClickListener(this);
		jiling=jiling_text.getText().toString();//吉林
		
		heilongjiang_text=(TextView) findViewById(R.id.heilongjiang_text);
		heilongjiang_text.setOnClickListener(this);
		heilongjiang=heilongjiang_text.getText().toString();//黑龙江
		
		shanghai_text=(TextView) findViewById(R.id.shanghai_text);
		shanghai_text.setOnClickListener(this);
		shanghai=shanghai_text.getText().toString();//上海
		
		jiangsu_text=(TextView) findViewById(R.id.jiangsu_text);
		jiangsu_text.setOnClickListener(this);
		jiangsu=jiangsu_text.getText().toString();//江苏
		
		zhejiang_text=(TextView) findViewById(R.id.zhejiang_text);
		zhejiang_text.setOnClickListener(this);
		zhejiang=zhejiang_text.getText().toString();//浙江
		
		anhui_text=(TextView) findViewById(R.id.anhui_text);
		anhui_text.setOnClickListener(this);
		anhui=anhui_text.getText().toString();//安徽
		
		fujian_text=(TextView) findViewById(R.id.fujian_text);
		fujian_text.setOnClickListener(this);
		fujian=fujian_text.getText().toString();//福建
		
		jiangxi_text=(TextView) findViewById(R.id.jiangxi_text);
		jiangxi_text.setOnClickListener(this);
		jiangxi=jiangxi_text.getText().toString();//江西
		
		sandong_text=(TextView) findViewById(R.id.sandong_text);
		sandong_text.setOnClickListener(this);
		sandong=sandong_text.getText().toString();//山东
		
		henan_text=(TextView) findViewById(R.id.henan_text);
		henan_text.setOnClickListener(this);
		henan=henan_text.getText().toString();//河南
		
		hubei_text=(TextView) findViewById(R.id.hubei_text);
		hubei_text.setOnClickListener(this);
		hubei=hubei_text.getText().toString();//湖北
		
		hunan_text=(TextView) findViewById(R.id.hunan_text);
		hunan_text.setOnClickListener(this);
		hunan=hunan_text.getText().toString();//湖南
		
		guangdong_text=(TextView) findViewById(R.id.guangdong_text);
		guangdong_text.setOnClickListener(this);
		guangdong=guangdong_text.getText().toString();//广东
		
		guangxi_text=(TextView) findViewById(R.id.guangxi_text);
		guangxi_text.setOnClickListener(this);
		guangxi=guangxi_text.getText().toString();//广西
		
		hainan_text=(TextView) findViewById(R.id.hainan_text);
		hainan_text.setOnClickListener(this);
		hainan=hainan_text.getText().toString();//海南
		
		chongqin_text=(TextView) findViewById(R.id.chongqin_text);
		chongqin_text.setOnClickListener(this);
		chongqin=chongqin_text.getText().toString();//重庆
		
		sichuan_text=(TextView) findViewById(R.id.sichuan_text);
		sichuan_text.setOnClickListener(this);
		sichuan=sichuan_text.getText().toString();//四川
		
		guizhou_text=(TextView) findViewById(R.id.guizhou_text);
		guizhou_text.setOnClickListener(this);
		guizhou=guizhou_text.getText().toString();//贵州
		
		
		yunnan_text=(TextView) findViewById(R.id.yunnan_text);
		yunnan_text.setOnClickListener(this);
		yunnan=yunnan_text.getText().toString();//云南
		
		xizhang_text=(TextView) findViewById(R.id.xizhang_text);
		xizhang_text.setOnClickListener(this);
		xizhang=xizhang_text.getText().toString();//西藏
		
		// The field stem sanxi6 is paired with the layout id sanxi2_text; the case in onClick uses
		// the same id, so both must change together if either is renamed.
		sanxi6_text=(TextView) findViewById(R.id.sanxi2_text);
		sanxi6_text.setOnClickListener(this);
		sanxi6=sanxi6_text.getText().toString();//陕西
		
		gansu_text=(TextView) findViewById(R.id.gansu_text);
		gansu_text.setOnClickListener(this);
		gansu=gansu_text.getText().toString();//甘肃
		
		qinghai_text=(TextView) findViewById(R.id.qinghai_text);
		qinghai_text.setOnClickListener(this);
		qinghai=qinghai_text.getText().toString();//青海
		
		ningxia_text=(TextView) findViewById(R.id.ningxia_text);
		ningxia_text.setOnClickListener(this);
		ningxia=ningxia_text.getText().toString();//宁夏
		
		xinjiang_text=(TextView) findViewById(R.id.xinjiang_text);
		xinjiang_text.setOnClickListener(this);
		xinjiang=xinjiang_text.getText().toString();//新疆
		
		taiwan_text=(TextView) findViewById(R.id.taiwan_text);
		taiwan_text.setOnClickListener(this);
		taiwan=taiwan_text.getText().toString();//台湾
		
		
	}

	
	//点击省份后将其名称作为结果返回
	@Override
	public void onClick(View v) {
		// A new Intent is built on each click and carries only the one "city" extra set by the
		// matching case.
		Intent intent = new Intent();
		// A view with no matching case falls through the switch: no result is set and the activity
		// stays open. Only the labels wired in initView call this method, and each of them has a
		// case.
		switch (v.getId()) {
		//北京
		case R.id.beijing_text:
			// The caller must read the key "city" to get the chosen name, even though the values
			// are province and region names.
			intent.putExtra("city", beijing);
			// Result code 6 lets the opening screen tell this result apart in onActivityResult; it
			// is only delivered if this activity was started for a result.
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			// finish only schedules the close, so the statements after it in this case still run
			// before the method returns.
			Count_carnumber2.this.finish();	
			// Writes the chosen name to standard output; only this case and the Tianjin case log,
			// the rest do the same work without printing.
			System.out.println("您点击了"+beijing);
			break;
			//天津
		case R.id.tianjing_text:
			intent.putExtra("city", tianjing);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			System.out.println("您点击了"+ tianjing);
			break;
			//河北
		case R.id.hebei_text:
			// From here on, each case differs only in which cached String it returns; code 6 and
			// the "city" key are the same throughout.
			intent.putExtra("city", hebei);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//山西
		case R.id.shanxi_text:
			intent.putExtra("city", shanxi);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
				break;
			//内蒙古
		case R.id.neimenggu_text:
			intent.putExtra("city", neimenggu);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//辽宁
		case R.id.liaoning_text:
			intent.putExtra("city", liaoning);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//吉林
		case R.id.jiling_text:
			intent.putExtra("city", jiling);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//黑龙江
		case R.id.heilongjiang_text:
			intent.putExtra("city", heilongjiang);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//上海
		case R.id.shanghai_text:
			intent.putExtra("city", shanghai);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//江苏
		case R.id.jiangsu_text:
			intent.putExtra("city", jiangsu);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//浙江
		case R.id.zhejiang_text:
			intent.putExtra("city", zhejiang);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//安徽
		case R.id.anhui_text:
			intent.putExtra("city", anhui);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//福建
		case R.id.fujian_text:
			intent.putExtra("city", fujian);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//江西
		case R.id.jiangxi_text:
			intent.putExtra("city", jiangxi);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//山东
		case R.id.sandong_text:
			intent.putExtra("city", sandong);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//河南
		case R.id.henan_text:
			intent.putExtra("city", henan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//湖北
		case R.id.hubei_text:
			intent.putExtra("city", hubei);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//湖南
		case R.id.hunan_text:
			intent.putExtra("city", hunan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//广东
		case R.id.guangdong_text:
			intent.putExtra("city", guangdong);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//广西
		case R.id.guangxi_text:
			intent.putExtra("city", guangxi);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//海南
		case R.id.hainan_text:
			intent.putExtra("city", hainan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//重庆
		case R.id.chongqin_text:
			intent.putExtra("city", chongqin);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//四川
		case R.id.sichuan_text:
			intent.putExtra("city", sichuan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//贵州
		case R.id.guizhou_text:
			intent.putExtra("city", guizhou);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//云南
		case R.id.yunnan_text:
			intent.putExtra("city", yunnan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//西藏
		case R.id.xizhang_text:
			intent.putExtra("city", xizhang);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//陕西
		case R.id.sanxi2_text:
			// This case matches the sanxi2_text id and returns sanxi6, the text read from that
			// same view in initView.
			intent.putExtra("city", sanxi6);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//甘肃
		case R.id.gansu_text:
			intent.putExtra("city", gansu);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//青海
		case R.id.qinghai_text:
			intent.putExtra("city", qinghai);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//宁夏
		case R.id.ningxia_text:
			intent.putExtra("city", ningxia);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//新疆
		case R.id.xinjiang_text:
			intent.putExtra("city", xinjiang);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			//台湾
		case R.id.taiwan_text:
			// Last case; for example, tapping the view with id taiwan_text puts the text cached in
			// taiwan under "city", sets code 6 and closes the screen.
			intent.putExtra("city", taiwan);
			Count_carnumber2.this.setResult(6, intent);//返回请求数据
			Count_carnumber2.this.finish();	
			break;
			
			
		}
	}

}
