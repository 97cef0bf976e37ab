/*
 * Lets the user enter up to three award names and attach one picture to each, then hands them back
 * to the calling screen as JSON. onCreate fills in slots from picture paths and ids passed in by
 * the caller. Tapping a slot box opens MoreImage_Activity, whose result is forwarded to
 * PreView_Activity. The preview's result then updates that slot's bitmap, path, id and id array,
 * which the save button packs into JSON and returns with result code 5. The slot code ("reward1"
 * to "reward3") travels through both screens and back, so onActivityResult knows which slot to
 * update.
 */
package com.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Reward_more extends Activity implements View.OnClickListener {
	/**
	 * Read from the edit boxes only when save is pressed, so they hold no value before the first
	 * save.
	 */
	String reward1_Name;
	String reward2_Name;
	String reward3_Name;
	/**
	 * An empty string means the slot has no picture. Preview taps and the save check both test for
	 * "" rather than null.
	 */
	String reward1_Id = "";
	String reward2_Id = "";
	String reward3_Id = "";
	LinearLayout rewardtMore_return;
	LinearLayout reward_add_linear;
	Button reward_save, reward_cancel;
	LinearLayout reward_LINEAR2, reward_LINEAR3;
	EditText reward1_edit, reward2_edit, reward3_edit;
	Intent intent;
	LinearLayout reward1_Linear, reward2_Linear, reward3_Linear;
	ImageView reward1_image, reward2_image, reward3_image;
	TextView reward1_text, reward2_text, reward3_text;
	Intent data1, intent2, intent5;
	private ImageView head_image;
	/**
	 * The first tap on the add row shows the second slot and sets this flag. Every later tap shows
	 * the third slot, and nothing resets the flag.
	 */
	Boolean isChecked = false;
	int add = 0;
	/**
	 * Picture path and slot code per slot, as returned by the preview. Tapping a slot's image
	 * after a pick reopens the preview with them.
	 */
	String img1, img2, img3, Code1, Code2, Code3;
	String imgurl, Code;

	String reward1_JSON_ALL, reward1_JSON;
	String reward2_JSON_ALL, reward2_JSON;
	String reward3_JSON_ALL, reward3_JSON;
	String url1, url2, url3;
	/**
	 * Outer array sent as Reward_Json, holding the three award objects in slot order.
	 */
	JSONArray all_array = new JSONArray();
	/**
	 * Holds the slot's single picture id and goes under "imgs" in the matching awards object.
	 */
	JSONArray imgs_array1 = new JSONArray();
	JSONObject awards_object1 = new JSONObject();
	JSONArray imgs_array2 = new JSONArray();
	JSONObject awards_object2 = new JSONObject();
	JSONArray imgs_array3 = new JSONArray();
	JSONObject awards_object3 = new JSONObject();
	/**
	 * Ids from the caller's extras; each stays null when the caller sent none, which is what the
	 * checks in onCreate test.
	 */
	String id1 = "";
	String id2 = "";
	String id3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView has to run before the extras are handled, because the slot images it looks up
		// are used right below.
		setContentView(R.layout.reward_more);
		initView();
		intent5 = getIntent();
		url1 = intent5.getStringExtra("r_imgur1");
		id1 = intent5.getStringExtra("r_imgid1");

		url2 = intent5.getStringExtra("r_imgur2");
		id2 = intent5.getStringExtra("r_imgid2");

		url3 = intent5.getStringExtra("r_imgur3");
		id3 = intent5.getStringExtra("r_imgid3");
		System.out.println("奖项******1oncreate******证书页面url1---id1*******"
				+ url1 + "-----------" + id1);
		// A slot passed in by the caller is shown and kept only when its id extra is present, so
		// saving again returns its picture.
		if (id1 != null) {
			reward1_Id = id1;
			img1 = url1;
			imgs_array1.put(id1);
			System.out.println("奖项******2oncreate******证书页面url1---id1*******"
					+ url1 + "-----------" + id1);
			// Decodes the picture straight from the local path. This listener replaces the one set
			// in initView, so a prefilled slot previews url1 with the literal code "reward1",
			// because Code1 is still null here.
			Bitmap bitmaps = BitmapFactory.decodeFile(url1);
			reward1_image.setImageBitmap(bitmaps);
			reward1_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Reward_more.this,
							PreView_Activity.class);
					intent.putExtra("imgurl", url1);
					intent.putExtra("Code", "reward1");
					System.out.println("Zhengshu页面------onCreate-----id-----"
							+ id1);
					System.out
							.println("Zhengshu页面------onCreate-----url-----"
									+ url1);
					startActivityForResult(intent, 2);
				}
			});
		}
		if (id2 != null) {
			reward2_Id = id2;
			img2 = url2;
			imgs_array2.put(id2);
			System.out.println("奖项******2oncreate******证书页面url2---id2*******"
					+ url2 + "-----------" + id2);
			Bitmap bitmaps = BitmapFactory.decodeFile(url2);
			reward2_image.setImageBitmap(bitmaps);
			reward2_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Reward_more.this,
							PreView_Activity.class);
					intent.putExtra("imgurl", url2);
					intent.putExtra("Code", "reward2");
					System.out.println("Zhengshu页面------onCreate-----id-----"
							+ id2);
					System.out
							.println("Zhengshu页面------onCreate-----url-----"
									+ url2);
					startActivityForResult(intent, 2);
				}
			});
		}
		if (id3 != null) {
			reward3_Id = id3;
			img3 = url3;
			imgs_array3.put(id3);
			System.out.println("奖项******2oncreate******证书页面url---id*******"
					+ url1 + "-----------" + id1);
			Bitmap bitmaps = BitmapFactory.decodeFile(url3);
			reward3_image.setImageBitmap(bitmaps);
			reward3_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Reward_more.this,
							PreView_Activity.class);
					intent.putExtra("imgurl", url3);
					intent.putExtra("Code", "reward3");
					System.out.println("Zhengshu页面------onCreate-----id-----"
							+ id3);
					System.out
							.println("Zhengshu页面------onCreate-----url-----"
									+ url3);
					startActivityForResult(intent, 2);
				}
			});
		}
	}

	/**
	 * Looks up every widget and registers this activity as the click listener for the clickable
	 * ones; onClick then dispatches on the view id.
	 */
	public void initView() {
		rewardtMore_return = (LinearLayout) findViewById(R.id.rewardtMore_return);
		rewardtMore_return.setOnClickListener(this);
		reward_add_linear = (LinearLayout) findViewById(R.id.reward_add_linear);
		reward_add_linear.setOnClickListener(this);
		reward_LINEAR2 = (LinearLayout) findViewById(R.id.reward_LINEAR2);
		reward_LINEAR3 = (LinearLayout) findViewById(R.id.reward_LINEAR3);
		// 三个框
		reward1_Linear = (LinearLayout) findViewById(R.id.reward1_Linear);
		reward1_Linear.setOnClickListener(this);
		reward2_Linear = (LinearLayout) findViewById(R.id.reward2_Linear);
		reward2_Linear.setOnClickListener(this);
		reward3_Linear = (LinearLayout) findViewById(R.id.reward3_Linear);
		reward3_Linear.setOnClickListener(this);
		// 三个图
		reward1_image = (ImageView) findViewById(R.id.reward1_image);
		reward1_image.setOnClickListener(this);
		reward2_image = (ImageView) findViewById(R.id.reward2_image);
		reward2_image.setOnClickListener(this);
		reward3_image = (ImageView) findViewById(R.id.reward3_image);
		reward3_image.setOnClickListener(this);
		// 三个文字分别在各个框中
		reward1_text = (TextView) findViewById(R.id.reward1_text);
		reward2_text = (TextView) findViewById(R.id.reward2_text);
		reward3_text = (TextView) findViewById(R.id.reward3_text);
		// 三个文本输入框
		reward1_edit = (EditText) findViewById(R.id.reward1_edit);
		reward2_edit = (EditText) findViewById(R.id.reward2_edit);
		reward3_edit = (EditText) findViewById(R.id.reward3_edit);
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
		case R.id.reward_add_linear:
			// Slots 2 and 3 start hidden in the layout and only become visible here, one per tap.
			if (!isChecked) {
				reward_LINEAR2.setVisibility(View.VISIBLE);
				isChecked = true;
			} else {

				reward_LINEAR3.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.reward1_image:
			// reward1_Id stays "" until a picture is chosen, and until then there is nothing to
			// preview.
			if (!reward1_Id.equals("")){
			// Reopens the preview for the slot's current picture; the returned result goes to case
			// 2 of onActivityResult like a fresh pick.
			Intent intent1 = new Intent(Reward_more.this,
					PreView_Activity.class);
			intent1.putExtra("imgurl", img1);
			intent1.putExtra("Code", Code1);
			System.out.println("rewardMore页面------onActivity-----code-----"
					+ Code1);
			System.out.println("rewardMore页面------onActivity-----imgur1-----"
					+ img1);
			startActivityForResult(intent1, 2);
			}
			break;
		case R.id.reward1_Linear:
			// Request code 1 with the slot's code; the picker's result code 1 leads on to the
			// preview.
			intent = new Intent();
			intent.setClass(this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward1");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward2_image:
			if (!reward2_Id.equals("")) {
				Intent intent2 = new Intent(Reward_more.this,
						PreView_Activity.class);
				intent2.putExtra("imgurl", img2);
				intent2.putExtra("Code", Code2);
				System.out
						.println("rewardMore页面------onActivity-----code-----"
								+ Code2);
				System.out
						.println("rewardMore页面------onActivity-----imgur2-----"
								+ img2);
				startActivityForResult(intent2, 2);
			}

			break;
		case R.id.reward2_Linear:
			intent = new Intent();
			intent.setClass(this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward2");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward3_image:
			if (!reward3_Id.equals("")){
			Intent intent3 = new Intent(Reward_more.this,
					PreView_Activity.class);
			intent3.putExtra("imgurl", img3);
			intent3.putExtra("Code", Code3);
			System.out.println("rewardMore页面------onActivity-----code-----"
					+ Code3);
			System.out.println("rewardMore页面------onActivity-----imgur3-----"
					+ img3);
			startActivityForResult(intent3, 2);
			}
			break;
		case R.id.reward3_Linear:
			intent = new Intent();
			intent.setClass(this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward3");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward_save:
			intent = new Intent();

			reward1_Name = reward1_edit.getText().toString();
			reward2_Name = reward2_edit.getText().toString();
			reward3_Name = reward3_edit.getText().toString();
			System.out.println("===1===" + reward1_Id);
			System.out.println("====2==" + reward1_Name);
			// Only slot 1 is checked: it needs both a name and a picture id. Slots 2 and 3 are
			// always added, even when empty. For example, name "A" and id "17" in slot 1 with
			// nothing else give
			// [{"name":"A","imgs":["17"]},{"name":"","imgs":[]},{"name":"","imgs":[]}].
			if (!(reward1_Name.equals("")) && !(reward1_Id.equals(""))) {
				try {
					awards_object1.put("name", reward1_Name);
					awards_object1.put("imgs", imgs_array1);
					System.out.println("+++++++++++++" + imgs_array1.toString());
					awards_object2.put("name", reward2_Name);
					awards_object2.put("imgs", imgs_array2);
					System.out.println("+++++++++++++" + imgs_array2.toString());
					awards_object3.put("name", reward3_Name);
					awards_object3.put("imgs", imgs_array3);
					System.out.println("+++++++++++++" + imgs_array3.toString());
					all_array.put(awards_object1);
					all_array.put(awards_object2);
					all_array.put(awards_object3);
					System.out.println("==========" + all_array.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Built after the try block, so if a put throws, the objects added before it are
				// still sent.
				String reward_json = all_array.toString();
				intent.putExtra("Reward_Json", reward_json);
				// Paths and ids also go back as separate extras, with "" for an id whose slot
				// never got a picture, and null paths for such slots.
				intent.putExtra("Reward_Imgur1", img1);
				intent.putExtra("Reward_Imgur2", img2);
				intent.putExtra("Reward_Imgur3", img3);
				intent.putExtra("Reward_Imgid1", reward1_Id);
				intent.putExtra("Reward_Imgid2", reward2_Id);
				intent.putExtra("Reward_Imgid3", reward3_Id);
				// The caller receives result code 5 together with the JSON and picture extras.
				setResult(5, intent);
				finish();
			} else if (reward1_Name.equals("")) {
				Toast.makeText(this, "没有填写奖项名称，不能保存", Toast.LENGTH_SHORT)
						.show();
			} else if (reward1_Id.equals("")) {
				Toast.makeText(this, "没有上传图片，不能保存", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.reward_cancel:
			break;
		}
	}
	/**
	 * Writes the three names under fixed keys in the private "myPreference" file; commit writes
	 * synchronously.
	 */
	public void setData(String r_name1,String r_name2,String r_name3) {
		SharedPreferences sp = getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("reward_name1", r_name1);
		editor.putString("reward_name2", r_name2);
		editor.putString("reward_name3", r_name3);
		editor.commit();
	}
	public void getdata(){
		SharedPreferences sp = getSharedPreferences("myPreference",
				Context.MODE_PRIVATE);
		// Missing keys read back as "", which leaves the edit boxes blank. This must run after
		// initView, because the edit boxes are looked up there.
		String reward_name1 = sp.getString("reward_name1", "");
		String reward_name2 = sp.getString("reward_name2", "");
		String reward_name3 = sp.getString("reward_name3", "");
		reward1_edit.setText(reward_name1);
		reward2_edit.setText(reward_name2);
		reward3_edit.setText(reward_name3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code: the picker answers 1 and the preview
		// answers 2. A cancelled screen returns 0, which matches no case, so the slots stay as
		// they were.
		switch (resultCode) {
		case 1:
			data1 = data;
			// The chosen path and slot code are passed unchanged to the preview, which answers
			// with result code 2.
			imgurl = data.getStringExtra("imgurl");
			Code = data.getStringExtra("Code");
			Intent intent = new Intent(Reward_more.this,
					PreView_Activity.class);
			intent.putExtra("imgurl", imgurl);
			intent.putExtra("Code", Code);
			System.out
					.println("regist页面------onActivity-----code-----" + Code);
			startActivityForResult(intent, 2);
			break;
		case 2:
			String img = data.getStringExtra("imgurl");
			String code = data.getStringExtra("Code");
			System.out.println("最终regist页面的图片路径-----------" + img);
			File file = new File(img);

			// A result whose path points to no existing file is ignored, and the slot keeps its
			// earlier picture.
			if (file.exists()) {
				System.out.println("hl6-----------------");
				Bitmap bitmaps = BitmapFactory.decodeFile(img);
				// The returned code picks the slot. Setting this activity as the image's listener
				// replaces any prefilled listener from onCreate, so later taps use img1 and Code1
				// through onClick.
				if (code.equals("reward1")) {
					reward1_text.setText("修改");
					reward1_image.setImageBitmap(bitmaps);
					reward1_image.setOnClickListener(this);
					Code1 = data.getStringExtra("Code");
					img1 = data.getStringExtra("imgurl");
					// A result without "img_id" leaves the id as "". The slot then shows the
					// picture but still blocks preview taps and saving.
					reward1_Id = data.getExtras().getString("img_id", "");
					System.out.println("reward1_id---------" + reward1_Id);
					// Each returned picture replaces the slot's id, so choosing again for the same
					// slot keeps only the new one.
					imgs_array1 = new JSONArray();
					imgs_array1.put(reward1_Id);
				}
				if (code.equals("reward2")) {
					reward2_text.setText("修改");
					reward2_image.setImageBitmap(bitmaps);
					reward2_image.setOnClickListener(this);
					Code2 = data.getStringExtra("Code");
					img2 = data.getStringExtra("imgurl");
					reward2_Id = data.getExtras().getString("img_id", "");
					imgs_array2 = new JSONArray();
					imgs_array2.put(reward2_Id);
				}
				if (code.equals("reward3")) {
					reward3_text.setText("修改");
					reward3_image.setImageBitmap(bitmaps);
					reward3_image.setOnClickListener(this);
					Code3 = data.getStringExtra("Code");
					img3 = data.getStringExtra("imgurl");
					reward3_Id = data.getExtras().getString("img_id", "");
					imgs_array3 = new JSONArray();
					imgs_array3.put(reward3_Id);
				}

			}
			break;
		}
	}

	/**
	 * Fits the bitmap to the target box while keeping its aspect ratio, scaling the longer side to
	 * the box. For example, 600x1200 into 300x300 gives width 300*600/1200 = 150 and height 300.
	 * The third and fourth branches enlarge small images the same way: 100x200 becomes 150x300. A
	 * square image matches no branch and keeps its size. Integer division truncates the shorter
	 * side.
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// 图片的原始宽度和高度
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		System.out.println("没裁剪时，图片的宽度和高度------------" + width + "----------"
				+ height);
		// 计算虚拟图片的宽度和高度
		if (height > width && height > newHeight) {
			width = newWidth * width / height;
			height = newWidth;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if (width > height && width > newWidth) {
			height = newHeight * height / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		} else if (height > width && height < newHeight) {
			width = newWidth * width / height;
			height = newWidth;
		} else if (width > height && width < newWidth) {
			height = newHeight * height / width;
			width = newHeight;
			System.out.println("裁剪后，图片的宽度------------" + width);
			System.out.println("裁剪后，图片的高度------------" + height);
		}
		return zoomImages(bgimage, width, height);
	}

	/**
	 * Builds a scale matrix from the target size over the source size, for example 150/600 = 0.25
	 * and 300/1200 = 0.25. It then redraws the whole source through that matrix with filtering on,
	 * returning a new bitmap of about newWidth by newHeight.
	 */
	public Bitmap zoomImages(Bitmap bgimage, int newWidth, int newHeight) {
		// 用需要创建的View的大小创建一个bitmap
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		// 设置想要的大小
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);
		return bitmap;
	}
}
