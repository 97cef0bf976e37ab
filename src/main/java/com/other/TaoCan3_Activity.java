package com.other;

import android.app.Activity;
import android.os.Bundle;

import com.ws.iokcar.R;

/**
 * 保养套餐第三步
 */
public class TaoCan3_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taocan3);
	}
}
