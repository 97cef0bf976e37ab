/*
 * Detail screen with a back control and a reply control. Tapping the reply control opens
 * Bar_Replay_Activity for a result, and the text that comes back is shown in liuyan_replay.
 * Tapping liuyan_back just closes this screen.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.other.Bar_Replay_Activity;
import com.ws.iokcar.R;

/**
 * 前台交互的内容详情页面
 */
public class Liuyan extends Activity implements View.OnClickListener
{
	LinearLayout liuyan_back;
	TextView bar_replay;//点击进行评论回复的动作
	TextView liuyan_replay;//评论回复内容显示的界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liuyan);
		initView();
	}
	public void initView()
	{
		liuyan_back=(LinearLayout)findViewById(R.id.liuyan_back);
		liuyan_back.setOnClickListener(this);
		bar_replay=(TextView)findViewById(R.id.bar_replay);
		bar_replay.setOnClickListener(this);
		liuyan_replay=(TextView)findViewById(R.id.liuyan_replay);
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.liuyan_back:
			finish();
			break;
		case R.id.bar_replay:
			Intent intent=new Intent(Liuyan.this,Bar_Replay_Activity.class);
			// Request code 1 is passed here, but onActivityResult checks only the result code.
			startActivityForResult(intent,1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Only result code 1 is handled, and its text is read from the "replay_text" extra.
			// Any other code, such as a plain back press, leaves the reply view unchanged.
			switch (resultCode)
			{
			case 1:
				String replay_str=data.getStringExtra("replay_text");
				liuyan_replay.setText(replay_str);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	
}
