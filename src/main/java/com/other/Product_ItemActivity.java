/*
 * Shows one product's details, all passed in as string extras on the launching Intent. initView
 * reads every extra first, building range strings for age, amount and estimate. It then looks up
 * each TextView and fills it. The clause path kept in the tiaokuan field is shared with onClick,
 * which opens it with ACTION_VIEW when the underlined link is tapped, while the return row simply
 * finishes the screen.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ws.iokcar.R;

public class Product_ItemActivity extends Activity implements View.OnClickListener {
	TextView plan_title_text,plan_text,type_text,class_text,xibie_text,companyName_text,area_text,professional_text,age_text,money_text;
	TextView tese_text,describe_text,yuji_text,tiaokuanName_text,tiaokuanUrl_text,shenhe_text;
	LinearLayout productitem_return;
	/**
	 * Kept as a field because onClick needs the clause path after initView has returned; it is set
	 * once, from the extra of the same name.
	 */
	String tiaokuan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_item);
		initView();
	}

	public void initView(){
		Intent intent=getIntent();
		String plan=intent.getStringExtra("plan");
		String type=intent.getStringExtra("type");
		String area=intent.getStringExtra("area");
		String company_name=intent.getStringExtra("company_name");
		String class_name=intent.getStringExtra("class_name");
		String xibie=intent.getStringExtra("xibie");
		System.out.println("产品预览页面-------------系别--------"+xibie);
		String tiaokuan_name=intent.getStringExtra("tiaokuan_name");
		tiaokuan=intent.getStringExtra("tiaokuan");
		String professional=intent.getStringExtra("professional");
		// A professional value of "0" is shown as 不限; every other value is shown exactly as
		// received.
		if (professional.equals("0")) {
			professional="不限";
		}
		
		String age_start=intent.getStringExtra("age_start");
		String age_start_dw=intent.getStringExtra("age_start_dw");
		String age_end=intent.getStringExtra("age_end");
		String age_end_dw=intent.getStringExtra("age_end_dw");
		// Number and unit are joined with no separator, so "18", "岁", "60", "岁" gives 18岁~60岁.
		String age=age_start+age_start_dw+"~"+age_end+age_end_dw;
		
		String price_start=intent.getStringExtra("price_start");
		String price_end=intent.getStringExtra("price_end");
		// Both bounds get the 万元 suffix, so "10" and "50" become 10万元~50万元.
		String money=price_start+"万元"+"~"+price_end+"万元";
		String tese=intent.getStringExtra("tese");
		String describe=intent.getStringExtra("describe");
		String yuji_start=intent.getStringExtra("yuji_start");
		String yuji_end=intent.getStringExtra("yuji_end");
		// Same pattern with 元 as the unit, so "100" and "300" become 100元~300元.
		String yuji=yuji_start+"元"+"~"+yuji_end+"元";
		String shenhe=intent.getStringExtra("shenhe");
		
		
		productitem_return=(LinearLayout)findViewById(R.id.productitem_return);
		productitem_return.setOnClickListener(this);
		plan_title_text=(TextView)findViewById(R.id.plan_title_text);
		// The plan name fills both the title bar text and the plan field in the body.
		plan_title_text.setText(plan);
		plan_text=(TextView)findViewById(R.id.plan_text);
		plan_text.setText(plan);
		type_text=(TextView)findViewById(R.id.type_text);
		type_text.setText(type);
		class_text=(TextView)findViewById(R.id.class_text);
		class_text.setText(class_name);
		xibie_text=(TextView)findViewById(R.id.xibie_text);
		xibie_text.setText(xibie);
		companyName_text=(TextView)findViewById(R.id.companyName_text);
		companyName_text.setText(company_name);
		area_text=(TextView)findViewById(R.id.area_text);
		area_text.setText(area);
		professional_text=(TextView)findViewById(R.id.professional_text);
		professional_text.setText(professional);
		age_text=(TextView)findViewById(R.id.age_text);
		age_text.setText(age);
		money_text=(TextView)findViewById(R.id.money_text);
		money_text.setText(money);
		tese_text=(TextView)findViewById(R.id.tese_text);
		tese_text.setText(tese);
		describe_text=(TextView)findViewById(R.id.describe_text);
		describe_text.setText(describe);
		yuji_text=(TextView)findViewById(R.id.yuji_text);
		yuji_text.setText(yuji);
		tiaokuanName_text=(TextView)findViewById(R.id.tiaokuanName_text);
		tiaokuanName_text.setText(tiaokuan_name);
		tiaokuanUrl_text=(TextView)findViewById(R.id.tiaokuanUrl_text);
		// The raw path is set first; the branch below replaces it with 无 only when it is empty.
		tiaokuanUrl_text.setText(tiaokuan);
		if (tiaokuan.equals("")) {			//判断条款路径为空是显示“无”
			tiaokuanUrl_text.setText("无");
		}else {
			// Only a non-empty path gets the click listener, the blue colour and the underline, so
			// an empty clause text cannot start a viewer.
			tiaokuanUrl_text.setOnClickListener(this);
			tiaokuanUrl_text.setTextColor(Color.parseColor("#0F91D9"));
			// ORing UNDERLINE_TEXT_FLAG into the current paint flags keeps any flags already set,
			// such as anti-aliasing.
			tiaokuanUrl_text.getPaint().setFlags(tiaokuanUrl_text.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}
		System.out.println("tiaokuanUrl-----------"+tiaokuan);
		shenhe_text=(TextView)findViewById(R.id.shenhe_text);
		// Status codes 0, 1 and 2 map to waiting, approved and rejected; any other value leaves
		// whatever text the layout gives shenhe_text.
		if (shenhe.equals("0")) {
			shenhe_text.setText("等待审核");
		}else if (shenhe.equals("1")) {
			shenhe_text.setText("审核通过");
		}else if (shenhe.equals("2")) {
			shenhe_text.setText("审核未通过");
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.productitem_return:
			finish();
			break;
		case R.id.tiaokuanUrl_text:
			// The stored path is parsed as given, and the system chooses an app that can show it
			// through ACTION_VIEW.
			Uri uri = Uri.parse(tiaokuan);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
			break;
		default:
			break;
		}
	}
}
