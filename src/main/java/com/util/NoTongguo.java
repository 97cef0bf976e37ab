/*
 * Static notice screen that shows the notongguo layout and closes when the exit_Linear1 area is
 * tapped. It sets no result and passes no data back to the caller.
 */
package com.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

/**
 * 订单审核不通过
 */
public class NoTongguo extends Activity
{
	LinearLayout exit_Linear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notongguo);
		
		initView();
	}
	public void initView()//初始化
	{
		exit_Linear=(LinearLayout)findViewById(R.id.exit_Linear1);
		exit_Linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
