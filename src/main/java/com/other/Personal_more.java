/*
 * Lets the user attach up to three certificate pictures and returns their server ids to the
 * caller. Tapping a slot row opens MoreImage_Activity with request 1. A result with code 1 carries
 * a local path and slot code, which this activity forwards to PreView_Activity with request 2. The
 * preview's result code 2 names the slot in Code, so that slot's picture, path, code and id are
 * updated. Ids and paths passed in by the caller prefill the slots, and save returns result code 6
 * with the three ids as a JSON array plus each slot's path and id.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ws.iokcar.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 证书（三个证书）Activity
 */
public class Personal_more extends Activity implements View.OnClickListener {

	LinearLayout rewardtMore_return;
	LinearLayout reward_add_linear, reward_LINEAR2, reward_LINEAR3; // 下一个证书
	LinearLayout reward1_Linear, reward2_Linear, reward3_Linear;    // 三个证书的布局
	ImageView reward1_image, reward2_image, reward3_image;          // 三个证书的图片
	TextView reward1_text, reward2_text, reward3_text;              //  三个证书的文本
	Button reward_save, reward_cancel;                              // 三个证书的保存和取消按钮
	EditText reward1_edit, reward2_edit, reward3_edit;              // 三个证书的名字

	/**
	 * An empty string means the slot has no uploaded picture; preview and save both test for "".
	 * Each becomes the caller's id in onCreate or the id returned by a preview result.
	 */
	String reward1_Id = "", reward2_Id = "", reward3_Id = "";              // 图片的  id
	String reward1_Name, reward2_Name, reward3_Name;                // 图片的名字
	String Code, Code1, Code2, Code3;                               // 区分上传的是哪个图片
	String reward1_JSON_ALL, reward2_JSON_ALL, reward3_JSON_ALL;   // 图片上传返回的全部JSON
	String reward1_JSON, reward2_JSON, reward3_JSON;                // 图片上传的的到的JSON，解析出id 和 url 两个值

	/**
	 * Only tells which extra row the add button shows next: false shows the second row, true the
	 * third.
	 */
	Boolean isChecked = false; // 是否添加布局

	int add = 0;
	Intent intent, intent2, intent5, data1; // 传递数据的工具
	/**
	 * img1 to img3 hold each slot's current local path and are what save returns; url1 to url3
	 * hold the paths the caller passed in.
	 */
	String imgurl, img1, img2, img3, url1, url2, url3;     // 图片多路径

	JSONArray all_array = new JSONArray();    // 所有数组的json
	JSONArray imgs_array1 = new JSONArray();  // 证书一的json 数组
	JSONObject awards_object1 = new JSONObject();

	JSONArray imgs_array2 = new JSONArray();  // 证书二的json 数组
	JSONObject awards_object2 = new JSONObject();

	JSONArray imgs_array3 = new JSONArray();  // 证书三的json 数组
	JSONObject awards_object3 = new JSONObject();
	private ImageView head_image;
	/**
	 * Overwritten in onCreate with the caller's extras, so each is null when its extra is absent;
	 * only a non-null id prefills its slot.
	 */
	String id1 = "", id2 = "", id3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*
		 * 初始化
		 */
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_more);
		initView();
		intent5 = getIntent();
		// 从上一页面传过来的多张证书路径和id
		url1 = intent5.getStringExtra("p_imgur1");
		id1 = intent5.getStringExtra("p_imgid1");

		url2 = intent5.getStringExtra("p_imgur2");
		id2 = intent5.getStringExtra("p_imgid2");

		url3 = intent5.getStringExtra("p_imgur3");
		id3 = intent5.getStringExtra("p_imgid3");

		System.out.println("风采******1oncreate******证书页面url1---id1*******"	+ url1 + "-----------" + id1);
		// 如果第一张证书图片存在
		if (id1 != null) {
			reward1_Id = id1;
			img1 = url1;
			System.out.println("风采******2oncreate******证书页面url1---id1*******" + url1 + "-----------" + id1);
			// 图片放到view上面
			Bitmap bitmaps = BitmapFactory.decodeFile(url1);
			reward1_image.setImageBitmap(bitmaps);
			// 设置图片观看点击事件
			reward1_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 看大图
					Intent intent = new Intent(Personal_more.this,
							PreView_Activity.class);
					// 分别传过去图片的id 和URL
					intent.putExtra("imgurl", url1);
					intent.putExtra("Code", "reward1");
					System.out.println("Zhengshu页面------onCreate-----id-----"	+ id1);
					System.out.println("Zhengshu页面------onCreate-----url-----"+ url1);
					startActivityForResult(intent, 2);

				}
			});
		}
		// 如果第二张证书图片存在
		if (id2 != null) {
			reward2_Id = id2;
			img2 = url2;
			System.out.println("风采******2oncreate******证书页面url2---id2*******" + url2 + "-----------" + id2);
			Bitmap bitmaps = BitmapFactory.decodeFile(url2);
			reward2_image.setImageBitmap(bitmaps);// 图片到reward2_image上面
			reward2_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 看大图
					Intent intent = new Intent(Personal_more.this,PreView_Activity.class);
					intent.putExtra("imgurl", url2);
					intent.putExtra("Code", "reward2");
					System.out.println("Zhengshu页面------onCreate-----id-----"	+ id2);
					System.out.println("Zhengshu页面------onCreate-----url-----"	+ url2);
					startActivityForResult(intent, 2);

				}
			});
		}
		// 如果第三张证书图片存在
		if (id3 != null) {
			reward3_Id = id3;
			img3 = url3;
			System.out.println("风采******2oncreate******证书页面url---id*******" + url1 + "-----------" + id1);
			Bitmap bitmaps = BitmapFactory.decodeFile(url3);
			reward3_image.setImageBitmap(bitmaps);// 图片到reward3_image上面
			reward3_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 看大图
					Intent intent = new Intent(Personal_more.this,PreView_Activity.class);
					intent.putExtra("imgurl", url3);
					intent.putExtra("Code", "reward3");
					System.out.println("风采页面------onCreate-----id-----" + id3);
					System.out.println("风采页面------onCreate-----url-----" + url3);
					startActivityForResult(intent, 2);
				}
			});
		}
	}

	/**
	 * Binds the views and sends clicks from the return row, add row, the three slot rows, the
	 * three pictures and both buttons to onClick.
	 */
	public void initView() {

		rewardtMore_return = (LinearLayout) findViewById(R.id.rewardtMore_return);
		rewardtMore_return.setOnClickListener(this);
		reward_add_linear = (LinearLayout) findViewById(R.id.reward_add_linear);
		reward_add_linear.setOnClickListener(this);
		reward_LINEAR2 = (LinearLayout) findViewById(R.id.reward_LINEAR2);
		reward_LINEAR3 = (LinearLayout) findViewById(R.id.reward_LINEAR3);

		reward1_Linear = (LinearLayout) findViewById(R.id.reward1_Linear);
		reward1_Linear.setOnClickListener(this);
		reward2_Linear = (LinearLayout) findViewById(R.id.reward2_Linear);
		reward2_Linear.setOnClickListener(this);
		reward3_Linear = (LinearLayout) findViewById(R.id.reward3_Linear);
		reward3_Linear.setOnClickListener(this);
		reward1_image = (ImageView) findViewById(R.id.reward1_image);
		reward1_image.setOnClickListener(this);
		reward2_image = (ImageView) findViewById(R.id.reward2_image);
		reward2_image.setOnClickListener(this);
		reward3_image = (ImageView) findViewById(R.id.reward3_image);
		reward3_image.setOnClickListener(this);
		reward1_text = (TextView) findViewById(R.id.reward1_text);
		reward2_text = (TextView) findViewById(R.id.reward2_text);
		reward3_text = (TextView) findViewById(R.id.reward3_text);
		reward_save = (Button) findViewById(R.id.reward_save);
		reward_save.setOnClickListener(this);
		reward_cancel = (Button) findViewById(R.id.reward_cancel);
		reward_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rewardtMore_return:
			finish();
			break;
		// Each tap reveals one more row: the first tap shows the second certificate row, every
		// later tap shows the third.
		case R.id.reward_add_linear:
			if (isChecked == false) {
				reward_LINEAR2.setVisibility(View.VISIBLE);
				isChecked = true;
			} else {
				reward_LINEAR3.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.reward1_image:
			// The ids start as "" and a preview result without img_id sets "" again; only a slot
			// with a picture opens the preview.
			if (!reward1_Id.equals("")) {
				Intent intent = new Intent(Personal_more.this,
						PreView_Activity.class);
				// Code1 is set whenever this runs: with a caller id the onCreate listener handles
				// taps instead, and without one the id test fails until a preview result sets both
				// id and code.
				intent.putExtra("imgurl", img1);
				intent.putExtra("Code", Code1);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code1);
				System.out.println("rewardMore页面------onActivity-----imgur1-----" + img1);
				startActivityForResult(intent, 2);

			}
			break;
		// Request 1 picks a new picture for slot one; the slot code travels through the picker and
		// the preview so their results find this slot again.
		case R.id.reward1_Linear:
			intent = new Intent();
			intent.setClass(Personal_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward1");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward2_image:
			if (!reward2_Id.equals("")) {
				Intent intent = new Intent(Personal_more.this,
						PreView_Activity.class);
				intent.putExtra("imgurl", img2);
				intent.putExtra("Code", Code2);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code2);
				System.out.println("rewardMore页面------onActivity-----imgur2-----" + img2);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.reward2_Linear:
			intent = new Intent();
			intent.setClass(Personal_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward2");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward3_image:
			if (!reward3_Id.equals("")) {
				Intent intent = new Intent(Personal_more.this,PreView_Activity.class);
				intent.putExtra("imgurl", img3);
				intent.putExtra("Code", Code3);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code3);
				System.out.println("rewardMore页面------onActivity-----imgur3-----" + img3);
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.reward3_Linear:
			intent = new Intent();
			intent.setClass(Personal_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward3");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward_save:
			// Saving needs at least one slot with a server id. Ids start as "" or the caller's, so
			// a page with neither only shows the toast. Ids are written in slot order and empty
			// slots stay as "", so each position in the array matches its slot.
			if (reward1_Id.equals("")&& reward2_Id.equals("") && reward3_Id.equals("")) {
				Toast.makeText(Personal_more.this, "没有上传图片，不能保存",Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent();
				// all_array is a field, but the activity finishes right after, so it is filled
				// once; ids "12", "", "" give ["12","",""].
				all_array.put(reward1_Id); // 证书一 id
				all_array.put(reward2_Id); // 证书二id
				all_array.put(reward3_Id); // 证书三id
				System.out.println("==========" + all_array.toString()); // 数组
				String personal_json = all_array.toString();
				intent.putExtra("Personal_Json", personal_json);
				intent.putExtra("Personal_Imgur1", img1);
				intent.putExtra("Personal_Imgur2", img2);
				intent.putExtra("Personal_Imgur3", img3);
				intent.putExtra("Personal_Imgid1", reward1_Id);
				intent.putExtra("Personal_Imgid2", reward2_Id);
				intent.putExtra("Personal_Imgid3", reward3_Id);
				// Result code 6 is what the caller must check to read these extras; the return row
				// and back navigation finish without setting a result.
				setResult(6, intent);
				finish();
			}

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code: 1 carries a picked path and slot code
		// and opens the preview, 2 is what PreView_Activity sets. A cancelled child returns
		// RESULT_CANCELED (0), which matches neither case, so the slot keeps its state.
		switch (resultCode) {
		case 1:
			data1 = data;
			/*
			 * 上传证书图片成功返回图片地址
			 */
			imgurl = data.getStringExtra("imgurl");
			Code = data.getStringExtra("Code");
			/*
			 * 跳转到Preview查看上传的图片
			 */
			Intent intent = new Intent(Personal_more.this, PreView_Activity.class);
			intent.putExtra("imgurl", imgurl);
			intent.putExtra("Code", Code);

			System.out.println("regist页面------onActivity-----code-----" + Code);
			// The preview is started with request 2, so its result comes back to case 2 below with
			// the same slot code.
			startActivityForResult(intent, 2);
			break;
		case 2:
			String img = data.getStringExtra("imgurl");
			String code = data.getStringExtra("Code");
			System.out.println("最终regist页面的图片路径-----------" + img);
			File file = new File(img);
			// Nothing is updated when the returned path does not exist on disk, so the slot keeps
			// its previous picture and id.
			if (file.exists()) {
				System.out.println("hl6-----------------");
				Bitmap bitmaps = BitmapFactory.decodeFile(img);
				// The slot is chosen by the returned code, e.g. "reward2" updates only the second
				// picture, label, path and id; an unknown or null code changes nothing.
				if ("reward1".equals(code)) {
					reward1_text.setText("修改");
					reward1_image.setImageBitmap(bitmaps);
					// Handing clicks back to onClick replaces any listener onCreate set, so later
					// taps preview img1 with Code1 instead of the caller's path.
					reward1_image.setOnClickListener(this);
					Code1 = data.getStringExtra("Code");
					img1 = data.getStringExtra("imgurl");
					
					// A preview result without img_id (删除) leaves the slot id "".
					reward1_Id = data.getExtras().getString("img_id", "");
				}

				if ("reward2".equals(code)) {
					reward2_text.setText("修改");
					reward2_image.setImageBitmap(bitmaps);
					reward2_image.setOnClickListener(this);
					Code2 = data.getStringExtra("Code");
					img2 = data.getStringExtra("imgurl");
					reward2_Id = data.getExtras().getString("img_id", "");
				}

				if ("reward3".equals(code)) {
					reward3_text.setText("修改");
					reward3_image.setImageBitmap(bitmaps);
					reward3_image.setOnClickListener(this);
					Code3 = data.getStringExtra("Code");
					img3 = data.getStringExtra("imgurl");
					reward3_Id = data.getExtras().getString("img_id", "");
				}

			}

			break;
		}
	};

	/**
	 * Computes a target size from the image's longer side and the given limits, then scales with
	 * zoomImages. Example: a 300×600 image with newWidth 200 and newHeight 400 takes the first
	 * branch: width = 300*200/600 = 100, height = 200, giving 100×200. Integer division truncates,
	 * and a square image matches no branch and keeps its size.
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// 获取这个图片的宽和高
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		System.out.println("没裁剪时，图片的宽度和高度------------" + width + "----------"
				+ height);
		// 第一步 按宽度和高度中大的一个计算目标尺寸
		if ((height > width) && (height > newHeight)) {// 长图
			width = width * newWidth / height;
			height = newWidth;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if ((width > height) && (width > newWidth)) {// 宽图
			height = height * newHeight / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if ((height > width) && (height < newHeight)) {
			width = width * newWidth / height;
			height = newWidth;
		} else if ((width > height) && (width < newWidth)) {// 宽图
			height = height * newHeight / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		}
		// 第二步 缩放
		return zoomImages(bgimage, width, height);
	}

	/**
	 * Scales bgimage to exactly newWidth×newHeight with separate x and y factors, so the aspect
	 * ratio changes unless the factors match; e.g. 300×600 to 100×200 uses 1/3 on both axes.
	 */
	public Bitmap zoomImages(Bitmap bgimage, int newWidth, int newHeight) {

		// 获取这个图片的宽和高

		int width = bgimage.getWidth();
		int height = bgimage.getHeight();

		// 创建操作图片用的matrix对象

		Matrix matrix = new Matrix();

		// 计算缩放比例

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// 设置缩放比例

		matrix.postScale(scaleWidth, scaleHeight);

		// 建立新的bitmap，其内容是对原bitmap的缩放后的图

		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);

		return bitmap;

	}

}
