/*
 * Shows the shenhe layout and closes the screen when exit_Linear is tapped. initView runs after
 * setContentView, so that view can be found.
 */
package com.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

public class Shenhe extends Activity{
	LinearLayout exit_Linear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenhe);
		initView();
	}
	public void initView() {
		exit_Linear=(LinearLayout) findViewById(R.id.exit_Linear);
		exit_Linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

}
