/*
 * Lets the user pick one of two check boxes and, for the first, fill in two text fields, then
 * hands the choice back to the caller. Checking either box unchecks the other. Checking
 * fapiao_true shows the fapiao_Linear input area, and unchecking it or checking fapiao_false hides
 * it again. Tapping fapiao_return checks the input and finishes with result code 4: it puts
 * "is_fapiao_number" as "1" with both text values, or as "0" alone.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ws.iokcar.R;

public class FaPiao  extends Activity  implements View.OnClickListener{
	LinearLayout fapiao_Linear,fapiao_return;
	CheckBox fapiao_true,fapiao_false;
	EditText taitouName_edit,userCustomer_edit;
	/**
	 * The listeners keep these in step with the boxes' checked states, but onClick reads the boxes
	 * directly.
	 */
	boolean fapiao_is_true,fapiao_is_false;
	String is_fapiao_number;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fapiao);
		initView();
	}

	public void initView() {
		fapiao_Linear = (LinearLayout) findViewById(R.id.fapiao_Linear);
		// Starts hidden, so the text fields appear only after fapiao_true is checked.
		fapiao_Linear.setVisibility(View.GONE);
		fapiao_true = (CheckBox) findViewById(R.id.fapiao_true);
		fapiao_return = (LinearLayout) findViewById(R.id.fapiao_return);
		fapiao_return.setOnClickListener(this);
		taitouName_edit = (EditText) findViewById(R.id.taitouName_edit);
		userCustomer_edit = (EditText) findViewById(R.id.userCustomer_edit);
		// This listener uses fapiao_false, which is assigned only further down. That works because
		// the callback runs on user taps, after initView has returned.
		fapiao_true.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				fapiao_is_true = fapiao_true.isChecked();
				if (fapiao_true.isChecked()==true) {
					fapiao_Linear.setVisibility(View.VISIBLE);
					// Unchecking the other box fires that box's listener, which then sees it
					// unchecked and changes nothing else.
					fapiao_false.setChecked(false);
				} else {
					fapiao_Linear.setVisibility(View.GONE);
				}
			}
		});
		fapiao_false = (CheckBox) findViewById(R.id.fapiao_false);
		fapiao_false.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				fapiao_is_false = fapiao_false.isChecked();
				if (fapiao_false.isChecked()==true) {
					fapiao_Linear.setVisibility(View.GONE);
					fapiao_true.setChecked(false);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fapiao_return:
			Intent intent = new Intent();
			String taitouName=taitouName_edit.getText().toString();
			String userCustomer=userCustomer_edit.getText().toString();
			// With fapiao_true checked, both fields must be non-empty. Each empty field gets its
			// own toast and the screen stays open, so two empty fields show two toasts.
			if (fapiao_true.isChecked()==true) {
				if (taitouName.equals("")||userCustomer.equals("")) {
					if (taitouName.equals("")) {
						Toast.makeText(FaPiao.this, "抬头名称不能为空", Toast.LENGTH_SHORT).show();
					}
					if (userCustomer.equals("")) {
						Toast.makeText(FaPiao.this, "收件地址不能为空", Toast.LENGTH_SHORT).show();
					}
				} else {
					is_fapiao_number="1";
					intent.putExtra("taitouName", taitouName);
					intent.putExtra("userCustomer", userCustomer);
					intent.putExtra("is_fapiao_number", is_fapiao_number);
					FaPiao.this.setResult(4,intent);
					FaPiao.this.finish();
				}	
			}
			// The boxes exclude each other, so at most one branch finishes the activity. If
			// neither box is checked, the tap does nothing.
			if (fapiao_false.isChecked()==true) {
				is_fapiao_number="0";

				intent.putExtra("is_fapiao_number", is_fapiao_number);
				FaPiao.this.setResult(4,intent);
				FaPiao.this.finish();
			}
			break;
		}
	}
	
}
