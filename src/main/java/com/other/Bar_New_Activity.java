/*
 * Shows the bar_new layout and nothing else: no fields, listeners or result.
 */
package com.other;

import android.app.Activity;
import android.os.Bundle;

import com.ws.iokcar.R;

public class Bar_New_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_new);
	}
}
