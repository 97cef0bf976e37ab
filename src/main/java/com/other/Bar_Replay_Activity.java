/*
 * Lets the user type a reply and returns it to the calling screen. The send button puts the text
 * under "replay_text" in a result intent and finishes. The return row finishes without setting any
 * result.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ws.iokcar.R;

public class Bar_Replay_Activity extends Activity implements View.OnClickListener{

	Button replay_btn;
	LinearLayout liuyan_return;
	EditText replay_edit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_replay);
		initView();
	}
	public void initView(){
		replay_btn = (Button) findViewById(R.id.replay_btn);
		replay_btn.setOnClickListener(this);
		liuyan_return = (LinearLayout) findViewById(R.id.liuyan_return);
		liuyan_return.setOnClickListener(this);
		replay_edit = (EditText) findViewById(R.id.replay_edit);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.liuyan_return):
			finish();
			break;
		case (R.id.replay_btn):
			String replay_text = replay_edit.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("replay_text",replay_text );
			// The result code is 1, not RESULT_OK (-1), so the caller has to test for 1.
			setResult(1, intent);
			finish();
			break;
		}
	}
}
