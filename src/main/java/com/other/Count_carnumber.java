/*
 * Shows a screen of 32 region labels from the car_number layout and returns the label the user
 * taps to whichever activity started it. On creation, initView looks up each TextView, registers
 * this activity as its click listener and copies the label's current text into a matching String
 * field. onClick then maps the tapped view's id to that stored string, puts it in the result
 * Intent under the key "city", sets result code 2 and finishes. onClick depends on initView having
 * run after setContentView, because that is when the strings are copied.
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
 * Acts as its own click listener, so every region label shares the single onClick dispatcher below
 * instead of each having its own listener.
 */
public class Count_carnumber extends Activity implements View.OnClickListener{

	Button carnumber_return__btn;
	/**
	 * Each string holds the text shown by the TextView of the same name, read once in initView.
	 * These strings, not the view ids, are the values handed back to the caller.
	 */
	String beijing,tianjing,hebei,shanxi,neimenggu,liaoning,jiling,heilongjiang,shanghai,jiangsu,
	zhejiang,anhui,fujian,jiangxi,sandong,henan,hubei,hunan,guangdong,guangxi,hainan,
	chongqin,sichuan,guizhou,yunnan,xizhang,sanxi2,gansu,qinghai,ningxia,xinjiang,taiwan;
	
	/**
	 * One TextView per region in the car_number layout. Each is set in initView and used only
	 * there, to attach the listener and read its text.
	 */
	TextView beijing_text,tianjing_text,hebei_text,shanxi_text,neimenggu_text,liaoning_text,
	jiling_text,heilongjiang_text,shanghai_text,jiangsu_text,
	zhejiang_text,anhui_text,fujian_text,jiangxi_text,sandong_text,henan_text,
	hubei_text,hunan_text,guangdong_text,guangxi_text,hainan_text,
	chongqin_text,sichuan_text,guizhou_text,yunnan_text,xizhang_text,sanxi2_text,
	gansu_text,qinghai_text,ningxia_text,xinjiang_text,taiwan_text;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initView runs. Otherwise findViewById returns null
		// and the first setOnClickListener call throws a NullPointerException.
		setContentView(R.layout.car_number);
		initView();
	}
	/**
	 * Repeats the same three steps for every region: find the view by id, register this activity
	 * for clicks, and copy its text. Adding a region means adding both fields, these three lines
	 * and a matching case in onClick. Without the listener line the label cannot be clicked, and
	 * without the text line null is sent as the city.
	 */
	public void initView(){
		beijing_text = (TextView) findViewById(R.id.beijing_text);
		beijing_text.setOnClickListener(this);
		// The text is copied at this moment, so if the label's text changed later, the result
		// would still carry the original text.
		beijing=beijing_text.getText().toString();
		tianjing_text = (TextView) findViewById(R.id.tianjing_text);
		tianjing_text.setOnClickListener(this);
		tianjing=tianjing_text.getText().toString();
		hebei_text = (TextView) findViewById(R.id.hebei_text);
		hebei_text.setOnClickListener(this);
		hebei=hebei_text.getText().toString();
		shanxi_text = (TextView) findViewById(R.id.shanxi_text);
		shanxi_text.setOnClickListener(this);
		shanxi=shanxi_text.getText().toString();
		neimenggu_text = (TextView) findViewById(R.id.neimenggu_text);
		neimenggu_text.setOnClickListener(this);
		neimenggu=neimenggu_text.getText().toString();
		liaoning_text = (TextView) findViewById(R.id.liaoning_text);
		liaoning_text.setOnClickListener(this);
		liaoning=liaoning_text.getText().toString();
		jiling_text = (TextView) findViewById(R.id.jiling_text);
		jiling_text.setOnClickListener(this);
		jiling=jiling_text.getText().toString();
		heilongjiang_text = (TextView) findViewById(R.id.heilongjiang_text);
		heilongjiang_text.setOnClickListener(this);
		heilongjiang=heilongjiang_text.getText().toString();
		shanghai_text = (TextView) findViewById(R.id.shanghai_text);
		shanghai_text.setOnClickListener(this);
		shanghai=shanghai_text.getText().toString();
		jiangsu_text = (TextView) findViewById(R.id.jiangsu_text);
		jiangsu_text.setOnClickListener(this);
		jiangsu=jiangsu_text.getText().toString();
		zhejiang_text = (TextView) findViewById(R.id.zhejiang_text);
		zhejiang_text.setOnClickListener(this);
		zhejiang=zhejiang_text.getText().toString();
		anhui_text = (TextView) findViewById(R.id.anhui_text);
		anhui_text.setOnClickListener(this);
		anhui=anhui_text.getText().toString();
		fujian_text = (TextView) findViewById(R.id.fujian_text);
		fujian_text.setOnClickListener(this);
		fujian=fujian_text.getText().toString();
		jiangxi_text = (TextView) findViewById(R.id.jiangxi_text);
		jiangxi_text.setOnClickListener(this);
		jiangxi=jiangxi_text.getText().toString();
		sandong_text = (TextView) findViewById(R.id.sandong_text);
		sandong_text.setOnClickListener(this);
		sandong=sandong_text.getText().toString();
		henan_text = (TextView) findViewById(R.id.henan_text);
		henan_text.setOnClickListener(this);
		henan=henan_text.getText().toString();
		hubei_text = (TextView) findViewById(R.id.hubei_text);
		hubei_text.setOnClickListener(this);
		hubei=hubei_text.getText().toString();
		hunan_text = (TextView) findViewById(R.id.hunan_text);
		hunan_text.setOnClickListener(this);
		hunan=hunan_text.getText().toString();
		guangdong_text = (TextView) findViewById(R.id.guangdong_text);
		guangdong_text.setOnClickListener(this);
		guangdong=guangdong_text.getText().toString();
		guangxi_text = (TextView) findViewById(R.id.guangxi_text);
		guangxi_text.setOnClickListener(this);
		guangxi=guangxi_text.getText().toString();
		hainan_text = (TextView) findViewById(R.id.hainan_text);
		hainan_text.setOnClickListener(this);
		hainan=hainan_text.getText().toString();
		chongqin_text = (TextView) findViewById(R.id.chongqin_text);
		chongqin_text.setOnClickListener(this);
		chongqin=chongqin_text.getText().toString();
		sichuan_text = (TextView) findViewById(R.id.sichuan_text);
		sichuan_text.setOnClickListener(this);
		sichuan=sichuan_text.getText().toString();
		guizhou_text = (TextView) findViewById(R.id.guizhou_text);
		guizhou_text.setOnClickListener(this);
		guizhou=guizhou_text.getText().toString();
		yunnan_text = (TextView) findViewById(R.id.yunnan_text);
		yunnan_text.setOnClickListener(this);
		yunnan=yunnan_text.getText().toString();
		xizhang_text = (TextView) findViewById(R.id.xizhang_text);
		xizhang_text.setOnClickListener(this);
		xizhang=xizhang_text.getText().toString();
		sanxi2_text = (TextView) findViewById(R.id.sanxi2_text);
		sanxi2_text.setOnClickListener(this);
		sanxi2=sanxi2_text.getText().toString();
		gansu_text = (TextView) findViewById(R.id.gansu_text);
		gansu_text.setOnClickListener(this);
		gansu=gansu_text.getText().toString();
		qinghai_text = (TextView) findViewById(R.id.qinghai_text);
		qinghai_text.setOnClickListener(this);
		qinghai=qinghai_text.getText().toString();
		ningxia_text = (TextView) findViewById(R.id.ningxia_text);
		ningxia_text.setOnClickListener(this);
		ningxia=ningxia_text.getText().toString();
		xinjiang_text = (TextView) findViewById(R.id.xinjiang_text);
		xinjiang_text.setOnClickListener(this);
		xinjiang=xinjiang_text.getText().toString();
		taiwan_text = (TextView) findViewById(R.id.taiwan_text);
		taiwan_text.setOnClickListener(this);
		taiwan=taiwan_text.getText().toString();
	}
	/**
	 * Picks the result by view id. For example, tapping the label with id guangdong_text puts the
	 * guangdong string into the "city" extra, sets result code 2 and closes the screen. The
	 * caller's onActivityResult receives that code and reads the text back with the "city" key.
	 */
	@Override
	public void onClick(View v) {
		// A new empty Intent serves only to carry the result extra and names no target activity.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.beijing_text://北京
			intent.putExtra("city", beijing);
			// The caller must check for code 2 itself. It differs from Activity.RESULT_OK (-1),
			// and a back press gives RESULT_CANCELED with no Intent data instead.
			setResult(2, intent);
			// finish only schedules the close, so the print below still runs before the break.
			finish();
			// Only the Beijing and Tianjin cases log the chosen text to standard output; the other
			// cases return without logging.
			System.out.println("您点击了"+beijing);
			break;
		case R.id.tianjing_text://天津
			intent.putExtra("city", tianjing);
			setResult(2, intent);
			finish();
			System.out.println("您点击了"+tianjing);
			break;
		case R.id.hebei_text://河北
			intent.putExtra("city", hebei);
			setResult(2, intent);
			finish();
			break;
		case R.id.shanxi_text://山西
			intent.putExtra("city", shanxi);
			setResult(2, intent);
			finish();
			break;
		case R.id.neimenggu_text://内蒙古
			intent.putExtra("city", neimenggu);
			setResult(2, intent);
			finish();
			break;
		case R.id.liaoning_text://辽宁
			intent.putExtra("city", liaoning);
			setResult(2, intent);
			finish();
			break;
		case R.id.jiling_text://吉林
			intent.putExtra("city", jiling);
			setResult(2, intent);
			finish();
			break;
		case R.id.heilongjiang_text://黑龙江
			intent.putExtra("city", heilongjiang);
			setResult(2, intent);
			finish();
			break;
		case R.id.shanghai_text://上海
			intent.putExtra("city", shanghai);
			setResult(2, intent);
			finish();
			break;
		case R.id.jiangsu_text://江苏
			intent.putExtra("city", jiangsu);
			setResult(2, intent);
			finish();
			break;
		case R.id.zhejiang_text://浙江
			intent.putExtra("city", zhejiang);
			setResult(2, intent);
			finish();
			break;
		case R.id.anhui_text://安徽
			intent.putExtra("city", anhui);
			setResult(2, intent);
			finish();
			break;
		case R.id.fujian_text://福建
			intent.putExtra("city", fujian);
			setResult(2, intent);
			finish();
			break;
		case R.id.jiangxi_text://江西
			intent.putExtra("city", jiangxi);
			setResult(2, intent);
			finish();
			break;
		case R.id.sandong_text://山东
			intent.putExtra("city", sandong);
			setResult(2, intent);
			finish();
			break;
		case R.id.henan_text://河南
			intent.putExtra("city", henan);
			setResult(2, intent);
			finish();
			break;
		case R.id.hubei_text://湖北
			intent.putExtra("city", hubei);
			setResult(2, intent);
			finish();
			break;
		case R.id.hunan_text://湖南
			intent.putExtra("city", hunan);
			setResult(2, intent);
			finish();
			break;
		case R.id.guangdong_text://广东
			intent.putExtra("city", guangdong);
			setResult(2, intent);
			finish();
			break;
		case R.id.guangxi_text://广西
			intent.putExtra("city", guangxi);
			setResult(2, intent);
			finish();
			break;
		case R.id.hainan_text://海南
			intent.putExtra("city", hainan);
			setResult(2, intent);
			finish();
			break;
		case R.id.chongqin_text://重庆
			intent.putExtra("city", chongqin);
			setResult(2, intent);
			finish();
			break;
		case R.id.sichuan_text://四川
			intent.putExtra("city", sichuan);
			setResult(2, intent);
			finish();
			break;
		case R.id.guizhou_text://贵州
			intent.putExtra("city", guizhou);
			setResult(2, intent);
			finish();
			break;
		case R.id.yunnan_text://云南
			intent.putExtra("city", yunnan);
			setResult(2, intent);
			finish();
			break;
		case R.id.xizhang_text://西藏
			intent.putExtra("city", xizhang);
			setResult(2, intent);
			finish();
			break;
		case R.id.sanxi2_text://陕西
			intent.putExtra("city", sanxi2);
			setResult(2, intent);
			finish();
			break;
		case R.id.gansu_text://甘肃
			intent.putExtra("city", gansu);
			setResult(2, intent);
			finish();
			break;
		case R.id.qinghai_text://青海
			intent.putExtra("city", qinghai);
			setResult(2, intent);
			finish();
			break;
		case R.id.ningxia_text://宁夏
			intent.putExtra("city", ningxia);
			setResult(2, intent);
			finish();
			break;
		case R.id.xinjiang_text://新疆
			intent.putExtra("city", xinjiang);
			setResult(2, intent);
			finish();
			break;
		// The last region case follows the same put, set and finish steps as every other case,
		// with taiwan as the value.
		case R.id.taiwan_text://台湾
			intent.putExtra("city", taiwan);
			setResult(2, intent);
			finish();
			break;
		
		
		// A click from any view other than the listed labels sets no result and leaves the screen
		// open.
		default:
			break;
		}
		
	}
}
