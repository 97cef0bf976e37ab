/*
 * Account menu screen: each of four rows opens its own screen (score, quan, money, sale), and the
 * return row closes this one. Opening rows use plain startActivity, so this screen stays
 * underneath and reappears on back.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

public class MyAccountActivity extends Activity implements View.OnClickListener{
	LinearLayout myaccount_return,myaccount_linear1,myaccount_linear2,myaccount_linear3,myaccount_linear4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myaccount);
		initView();
	}

	/**
	 * Every id must exist in R.layout.myaccount, which onCreate sets first; otherwise findViewById
	 * yields null and setOnClickListener throws.
	 */
	public void initView(){
		myaccount_return=(LinearLayout) findViewById(R.id.myaccount_return);
		myaccount_return.setOnClickListener(this);
		myaccount_linear1=(LinearLayout) findViewById(R.id.myaccount_linear1);
		myaccount_linear1.setOnClickListener(this);
		myaccount_linear2=(LinearLayout) findViewById(R.id.myaccount_linear2);
		myaccount_linear2.setOnClickListener(this);
		myaccount_linear3=(LinearLayout) findViewById(R.id.myaccount_linear3);
		myaccount_linear3.setOnClickListener(this);
		myaccount_linear4=(LinearLayout) findViewById(R.id.myaccount_linear4);
		myaccount_linear4.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myaccount_return:
			finish();
			break;
		case R.id.myaccount_linear1:
			startActivity(new Intent(MyAccountActivity.this,MyScoreActivity.class));
			break;
		case R.id.myaccount_linear2:
			startActivity(new Intent(MyAccountActivity.this,MyQuanActivity.class));
			break;
		case R.id.myaccount_linear3:
			startActivity(new Intent(MyAccountActivity.this,MyMoneyActivity.class));
			break;
		case R.id.myaccount_linear4:
			startActivity(new Intent(MyAccountActivity.this,MySaleActivity.class));
			break;
		default:
			break;
		}
	}

}
