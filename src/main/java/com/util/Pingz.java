/*
 * Lets the user say whether a ticket is needed, using two checkboxes that act as a pair, and
 * returns the answer when pingz_return is tapped. Checking need_check shows pingz_Linear and
 * unchecks no_need_check. Checking no_need_check hides the panel and unchecks need_check. The
 * confirm tap sends "1" or "0" under "is_pingz_number" with result code 5.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

/**
 * 是否需要产票
 */
public class Pingz extends Activity implements View.OnClickListener
{
	LinearLayout pingz_return,pingz_Linear;
	CheckBox need_check,no_need_check;
	 /**
	  * Stays null until a confirm tap finds one of the boxes checked.
	  */
	 String  is_pingz_number;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingz);
		initView();
	}
	public void initView()//初始化
	{
		pingz_Linear=(LinearLayout)findViewById(R.id.pingz_Linear);
		
		pingz_return=(LinearLayout)findViewById(R.id.pingz_return);
		pingz_return.setOnClickListener(this);
		
		//是需要票证
		need_check=(CheckBox)findViewById(R.id.need_check);
		need_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) 
			{
				if(need_check.isChecked())
				{
					pingz_Linear.setVisibility(View.VISIBLE);
					// Unchecking the other box fires its listener, which does nothing on uncheck,
					// so the two listeners do not call each other in a loop.
					no_need_check.setChecked(false);
				}
				else
				{
					pingz_Linear.setVisibility(View.GONE);
				}
			}
		});
		
		no_need_check=(CheckBox)findViewById(R.id.no_need_check);
		no_need_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) 
			{
				if(no_need_check.isChecked())
				{
					pingz_Linear.setVisibility(View.GONE);
					// This fires need_check's listener, whose else branch hides pingz_Linear
					// again.
					need_check.setChecked(false);
				}
			}
		});
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.pingz_return://用户点击"确定"按钮时
			Intent intent=new Intent();//产票信息放入intent中
			if(need_check.isChecked())
			{
				is_pingz_number="1";//需要产票
			}
			// If neither box is checked, the value kept from an earlier tap is sent, or null on
			// the first tap.
			if(no_need_check.isChecked())
			{
				is_pingz_number="0";//不需要产票
			}
			intent.putExtra("is_pingz_number", is_pingz_number);
			setResult(5,intent);
			finish();
			break;
		}
	}
}
