/*
 * Shows the yinsi layout and closes the screen when its yinsi_return view is tapped.
 */
package com.pelvitix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

public class YinsiActivity extends Activity implements View.OnClickListener {
	LinearLayout yinsi_return;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinsi);
		initView();
	}

	public void initView() {
		yinsi_return = (LinearLayout) findViewById(R.id.yinsi_return);
		yinsi_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the yinsi_return id finishes the Activity; a click from any other view is ignored.
		switch (v.getId()) {
		case R.id.yinsi_return:
			finish();
			break;
		default:
			break;
		}
	}
}
