/*
 * Shows a read-only summary built from Intent extras. onCreate inflates the layout, then initView
 * looks up each text view and fills it from the extras, today's date and the stored user name. The
 * only interaction is the return bar, which finishes the activity.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.Setting;
import com.ws.iokcar.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保养套餐第三步：显示前两步填写的会员、车辆和保养信息
 */
public class TaoCan3_Activity extends Activity implements View.OnClickListener {
	LinearLayout insurance_return;
	TextView baoyang_number, baoyang_taocan, jibie, sale_time, sale_people, sale_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taocan3);
		// initView must run after setContentView, or every findViewById would return null.
		initView();
	}

	public void initView() {
		Intent intent = getIntent();
		insurance_return = (LinearLayout) findViewById(R.id.insurance_return);
		insurance_return.setOnClickListener(this);
		// 会员号
		baoyang_number = (TextView) findViewById(R.id.baoyang_number);
		baoyang_number.setText(intent.getStringExtra("vip_number"));
		// 保养用量和保养周期
		baoyang_taocan = (TextView) findViewById(R.id.baoyang_taocan);
		// String concatenation turns any missing extra into the text "null" instead of failing.
		baoyang_taocan.setText(intent.getStringExtra("count") + "，" + intent.getStringExtra("baoyang_zhouqi"));
		// 厂牌型号
		jibie = (TextView) findViewById(R.id.jibie);
		jibie.setText(intent.getStringExtra("car_types"));
		sale_time = (TextView) findViewById(R.id.sale_time);
		// The sale date is the device's current date as zero-padded year-month-day, not a value
		// passed in.
		sale_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		sale_people = (TextView) findViewById(R.id.sale_people);
		// The seller shown is the user name currently held by Setting.
		sale_people.setText(Setting.getUser_name());
		// 会员、车主和车辆
		sale_content = (TextView) findViewById(R.id.sale_content);
		// Three lines: member name with telephone and e-mail, then owner with brands, types and
		// carNumber, then the VIN.
		sale_content.setText(intent.getStringExtra("vip_name") + "（" + intent.getStringExtra("telephone") + "，"
				+ intent.getStringExtra("e_mail") + "）\n" + intent.getStringExtra("chezhu_name") + "："
				+ intent.getStringExtra("brands") + " " + intent.getStringExtra("types") + " "
				+ intent.getStringExtra("carNumber") + "\nVIN " + intent.getStringExtra("vin"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.insurance_return:
			finish();
			break;
		default:
			break;
		}
	}
}
