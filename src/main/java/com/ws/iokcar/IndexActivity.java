/*
 * Runs the main screen of the app. Four bottom tabs each swap one fragment into the
 * index_framelayout container, and the product fragment is loaded first. Each tab click redraws
 * all four icons and labels so that only the tapped tab is blue (#37c7e9) and the rest are grey
 * (#737373). It then starts a replace transaction in the shared ft field, and the end of onClick
 * commits it. The back key needs two presses within two seconds to close the activity and end the
 * process.
 */
package com.ws.iokcar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevex.InsuranceBar_Fragment;
import com.quarevex.OnlineSale_Fragment;
import com.quarevex.Personal_Fragment;
import com.quarevex.Product_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架界面
 * Fragment+底部菜单栏；加上返回键判断是否退出 
 *
 */
public class IndexActivity extends Activity implements View.OnClickListener {
	
	/*主界面下方的四个按钮*/
	LinearLayout index_liear1,index_liear2,index_liear3,index_liear4;
	/*主界面下方的四个按钮图片*/
	ImageView linear1_image,linear2_image,linear3_image,linear4_image;
	/*主界面下方的四个按钮图片文字*/
	TextView linear1_text,linear2_text,linear3_text,linear4_text;
	
	LinearLayout product_add_btn;
	
	/**
	 * fm is set once in onCreate. ft holds the transaction being built: initView and each onClick
	 * case begin a fresh one, and it is committed in the same method.
	 */
	FragmentManager fm;
	FragmentTransaction ft;
	/*定义退出应用的时间间隔*/
	private long exitTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.index);
		
		fm = getFragmentManager();
		
		// initView must run after setContentView, because every findViewById call looks up views
		// in the index layout set just above.
		initView();
	}
	 
	public void initView(){
		index_liear1 = (LinearLayout) findViewById(R.id.index_liear1);
		index_liear1.setOnClickListener(this);
		index_liear2 = (LinearLayout) findViewById(R.id.index_liear2);
		index_liear2.setOnClickListener(this);
		index_liear3 = (LinearLayout) findViewById(R.id.index_liear3);
		index_liear3.setOnClickListener(this);
		index_liear4 = (LinearLayout) findViewById(R.id.index_liear4);
		index_liear4.setOnClickListener(this);
		
		linear1_text = (TextView) findViewById(R.id.linear1_text);
		linear2_text = (TextView) findViewById(R.id.linear2_text);
		linear3_text = (TextView) findViewById(R.id.linear3_text);
		linear4_text = (TextView) findViewById(R.id.linear4_text);
		
		linear1_image = (ImageView) findViewById(R.id.linear1_image);
		linear2_image = (ImageView) findViewById(R.id.linear2_image);
		linear3_image = (ImageView) findViewById(R.id.linear3_image);
		linear4_image = (ImageView) findViewById(R.id.linear4_image);
		
		/*先默认加载首页产品*/
		Product_Fragment cf = Product_Fragment.getInstance();
		// replace swaps out whatever fragment index_framelayout holds. That is the same container
		// the tabs use, so this initial product fragment is treated like any other tab content.
		ft = fm.beginTransaction();
		ft.replace(R.id.index_framelayout,cf);
		ft.commit();
	}
 
	
	List<Fragment> fragmentList = new ArrayList<Fragment>();//新建一个集合

	
	/**
	 * 隐藏全部图层（用来当用户按不同按钮时，将前一张图层隐藏）
	 */
	private void hideFragmentAll(){
		ft = fm.beginTransaction();
		ft.hide(fragmentList.get(0));
		ft.hide(fragmentList.get(1));
		for(Fragment fragment:fragmentList){
			if(fragment != null)
				ft.hide(fragment);
		}
		ft.commit();
	}
	 
	/**
	 * 显示图层，并定义每个图层序号
	 * @param index
	 */
	private void showFragment(int index){
		hideFragmentAll();//显示前隐藏全部
		ft = fm.beginTransaction();
		ft.show(fragmentList.get(index));//根据参数确定将要显示的图层序号
		ft.commit();
	}

	/*按以下x位置，调用相应Fragment碎片*/
	@Override
	public void onClick(View v) {
		// Every case sets all four image/text pairs instead of only the old and new tab, so the
		// result does not depend on which tab was active before. For example, tapping index_liear3
		// gives bar_img2 and blue text on tab 3, and product_img, personal and online_img with
		// grey text on the others.
		switch (v.getId()) {
		case R.id.index_liear1:
					linear1_image.setBackgroundResource(R.drawable.product_img2);
					linear1_text.setTextColor(Color.parseColor("#37c7e9"));//设置字体颜色为#37c7e9
					linear2_image.setBackgroundResource(R.drawable.personal);
					linear2_text.setTextColor(Color.parseColor("#737373"));
					linear3_image.setBackgroundResource(R.drawable.bar_img);
					linear3_text.setTextColor(Color.parseColor("#737373"));
					linear4_image.setBackgroundResource(R.drawable.online_img);
					linear4_text.setTextColor(Color.parseColor("#737373"));
					
					Product_Fragment cf = Product_Fragment.getInstance();
					ft = fm.beginTransaction();
					ft.replace(R.id.index_framelayout,cf);
			// The product transaction is only built here. It is committed by the shared
			// ft.commit() after the switch.
			break;
		case R.id.index_liear2:
					linear1_image.setBackgroundResource(R.drawable.product_img);
					linear1_text.setTextColor(Color.parseColor("#737373"));
					linear2_image.setBackgroundResource(R.drawable.personal22);
					linear2_text.setTextColor(Color.parseColor("#37c7e9"));
					linear3_image.setBackgroundResource(R.drawable.bar_img);
					linear3_text.setTextColor(Color.parseColor("#737373"));
					linear4_image.setBackgroundResource(R.drawable.online_img);
					linear4_text.setTextColor(Color.parseColor("#737373"));
					
					Personal_Fragment ff = Personal_Fragment.getInstance();
					ft = fm.beginTransaction();
					ft.replace(R.id.index_framelayout,ff);
			break;
		case R.id.index_liear3:
					linear1_image.setBackgroundResource(R.drawable.product_img);
					linear1_text.setTextColor(Color.parseColor("#737373"));
					linear2_image.setBackgroundResource(R.drawable.personal);
					linear2_text.setTextColor(Color.parseColor("#737373"));
					linear3_image.setBackgroundResource(R.drawable.bar_img2);
					linear3_text.setTextColor(Color.parseColor("#37c7e9"));
					linear4_image.setBackgroundResource(R.drawable.online_img);
					linear4_text.setTextColor(Color.parseColor("#737373"));
					
					InsuranceBar_Fragment of = InsuranceBar_Fragment.getInstance();
					ft = fm.beginTransaction();
					ft.replace(R.id.index_framelayout,of);
			break;
		case R.id.index_liear4:
						linear1_image.setBackgroundResource(R.drawable.product_img);
						linear1_text.setTextColor(Color.parseColor("#737373"));
						linear2_image.setBackgroundResource(R.drawable.personal);
						linear2_text.setTextColor(Color.parseColor("#737373"));
						linear3_image.setBackgroundResource(R.drawable.bar_img);
						linear3_text.setTextColor(Color.parseColor("#737373"));
						linear4_image.setBackgroundResource(R.drawable.online_img2);
						linear4_text.setTextColor(Color.parseColor("#37c7e9"));
						
						OnlineSale_Fragment of1 = OnlineSale_Fragment.getInstance();
						ft = fm.beginTransaction();
						ft.replace(R.id.index_framelayout,of1);
			break;
		default:
			break;
		}
		// This single commit serves all four cases, each of which has just begun a transaction
		// with a replace in it.
		ft.commit();
	}

	/**
	 * Only a back-key ACTION_DOWN is handled here, and it is consumed by returning true. Every
	 * other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. For example,
			// presses at 10000 ms and 11500 ms differ by 1500, which is not over 2000, so the app
			// exits. A later press at 14000 ms, 2500 after the last stamp, only shows the toast
			// again and resets the stamp.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出无忧好车", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// finish() closes the activity, and System.exit(0) then ends the whole process.
				System.exit(0);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
