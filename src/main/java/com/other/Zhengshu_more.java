/*
 * Manages up to three certificate image slots and returns the chosen image paths and server ids to
 * the caller. onCreate fills slots from the caller's extras. Tapping a slot row opens
 * MoreImage_Activity with a slot tag. A result with code 1 carries a local path, which is passed
 * on to PreView_Activity. A result with code 2 carries the final path and an img_id, and these
 * update that slot's picture, label and id. The slot fields reward*_Id, img* and Code* are shared
 * by every handler. Save packs the three ids into a JSON array and ends the activity with result
 * code 4.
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

//上传证书页面
public class Zhengshu_more extends Activity implements View.OnClickListener {
	/**
	 * Hold the path and slot tag from the latest code 1 result only long enough to forward them to
	 * the preview screen.
	 */
	String imgurl;
	String Code ;
	/**
	 * Code1..3 are set only by a code 2 result. img1..3 come either from the caller's extras or
	 * from such a result, so a slot never filled keeps a null path.
	 */
	String Code1,img1,url1;
	String Code2,img2,url2;
	String Code3,img3,url3;
	ImageView reward1_image,reward2_image,reward3_image;
	LinearLayout reward1_Linear,reward2_Linear,reward3_Linear,reward_LINEAR2,reward_LINEAR3;
	LinearLayout reward_add_linear,rewardtMore_return;
	TextView reward1_text,reward2_text,reward3_text;
	EditText reward1_edit,reward2_edit,reward3_edit;
	Button reward_save,reward_cancel;
	String reward1_JSON,reward2_JSON,reward3_JSON;
	String reward1_JSON_ALL,reward2_JSON_ALL,reward3_JSON_ALL;
	/**
	 * The ids start as "" rather than null, so the equals("") tests in onClick never meet a null
	 * unless a caller-supplied id is itself null.
	 */
	String reward2_Name,reward3_Name,reward1_Name = "",reward1_Id = "",reward2_Id = "",reward3_Id = "";
	 Intent intent,data1,intent2,intent5;
	 private ImageView head_image;
	//保存时返回的证书图片id数组
	 JSONArray all_array = new JSONArray();
	 JSONArray imgs_array1 = new JSONArray();
	 JSONObject awards_object1 = new JSONObject();
	 
	 JSONArray imgs_array2 = new JSONArray();
	 JSONObject awards_object2 = new JSONObject();
	 
	 JSONArray imgs_array3 = new JSONArray();
	 JSONObject awards_object3 = new JSONObject();
	 
	/**
	 * isChecked records whether the second row is already shown, so the add button reveals row 2
	 * first and row 3 on any later tap.
	 */
	Boolean isChecked = false;
	int add = 0;
	/**
	 * These defaults are overwritten in onCreate by getStringExtra, which returns null for a
	 * missing key; that is why onCreate tests for null and not for "".
	 */
	String id1 = "",id2 = "",id3 = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhengshu_more);
		initView();
		
		intent5 = getIntent();
		url1 = intent5.getStringExtra("z_imgur1");
		id1 = intent5.getStringExtra("z_imgid1");
		url2 = intent5.getStringExtra("z_imgur2");
		id2 = intent5.getStringExtra("z_imgid2");
		url3 = intent5.getStringExtra("z_imgur3");
		id3 = intent5.getStringExtra("z_imgid3");
		System.out.println("证书******1oncreate******证书页面url1---id1*******"+url1+"-----------"+id1);
		// A slot counts as filled when its id came in with the intent; only then is its image
		// decoded and given a preview listener that reopens the old path for its slot.
		if(id1 != null){
			reward1_Id = id1;
			img1 = url1;
			System.out.println("证书******2oncreate******证书页面url1---id1*******"+url1+"-----------"+id1);
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
			// and setImageBitmap(null) then leaves the slot blank, while the id is still taken as
			// filled.
			Bitmap bitmap1 = BitmapFactory.decodeFile(url1);
			reward1_image.setImageBitmap(bitmap1);
			
			// This listener replaces the one set in initView, so taps preview the caller's url1
			// under the fixed tag "reward1". A later code 2 result for this slot puts the shared
			// onClick handler back.
			reward1_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Zhengshu_more.this, PreView_Activity.class);
					intent.putExtra("imgurl", url1);
					intent.putExtra("Code", "reward1");
					System.out.println("Zhengshu页面------onCreate-----id-----" + id1);
					System.out.println("Zhengshu页面------onCreate-----url-----" + url1);
					startActivityForResult(intent, 2);
				}
			});
		}
		
		
		if(id2 != null){
			reward2_Id = id2;
			img2 = url2;
			System.out.println("证书******2oncreate******证书页面url2---id2*******"+url2+"-----------"+id2);
			Bitmap bitmap2 = BitmapFactory.decodeFile(url2);
			reward2_image.setImageBitmap(bitmap2);
			reward2_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Zhengshu_more.this, PreView_Activity.class);
					intent.putExtra("imgurl", url2);
					intent.putExtra("Code", "reward2");
					System.out.println("Zhengshu页面------onCreate-----id-----" + id2);
					System.out.println("Zhengshu页面------onCreate-----url-----" + url2);
					startActivityForResult(intent, 2);
				}
			});
		}
	
		
		if(id3 != null){
			reward3_Id = id3;
			img3 = url3;
			System.out.println("证书******2oncreate******证书页面url---id*******"+url1+"-----------"+id1);
			Bitmap bitmap3 = BitmapFactory.decodeFile(url3);
			reward3_image.setImageBitmap(bitmap3);
			reward3_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Zhengshu_more.this, PreView_Activity.class);
					intent.putExtra("imgurl", url3);
					intent.putExtra("Code", "reward3");
					System.out.println("Zhengshu页面------onCreate-----id-----" + id3);
					System.out.println("Zhengshu页面------onCreate-----url-----" + url3);
					startActivityForResult(intent, 2);
				}
			});
		}
	}
	
	/**
	 * Must run right after setContentView, because onCreate uses reward*_image as soon as it
	 * returns. Every registered view sends its clicks to onClick below.
	 */
	public void initView(){
		rewardtMore_return = (LinearLayout)findViewById(R.id.rewardtMore_return);
		rewardtMore_return.setOnClickListener(this);
		
		reward_add_linear = (LinearLayout)findViewById(R.id.reward_add_linear);
		reward_add_linear.setOnClickListener(this);
		
		reward_LINEAR2 = (LinearLayout)findViewById(R.id.reward_LINEAR2);
		reward_LINEAR3 = (LinearLayout)findViewById(R.id.reward_LINEAR3);
		
		reward1_Linear = (LinearLayout)findViewById(R.id.reward1_Linear);
		reward1_Linear.setOnClickListener(this);
		reward2_Linear = (LinearLayout)findViewById(R.id.reward2_Linear);
		reward2_Linear.setOnClickListener(this);
		
		reward3_Linear = (LinearLayout)findViewById(R.id.reward3_Linear);
		reward3_Linear.setOnClickListener(this);
		
		reward1_image = (ImageView)findViewById(R.id.reward1_image);
		// The images start on the shared handler, which previews nothing until the slot has a
		// non-empty id.
		reward1_image.setOnClickListener(this);
		
		reward2_image = (ImageView)findViewById(R.id.reward2_image);
		reward2_image.setOnClickListener(this);
		reward3_image = (ImageView)findViewById(R.id.reward3_image);
		reward3_image.setOnClickListener(this);
		
		reward1_text = (TextView)findViewById(R.id.reward1_text);
		reward2_text = (TextView)findViewById(R.id.reward2_text);
		reward3_text = (TextView)findViewById(R.id.reward3_text);
		
		reward_save = (Button)findViewById(R.id.reward_save);
		reward_save.setOnClickListener(this);
		reward_cancel = (Button)findViewById(R.id.reward_cancel);
		reward_cancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rewardtMore_return:
			finish();
			break;
		case R.id.reward_add_linear:
			
			// There is no third state: after row 2 is shown, each further tap only sets row 3
			// visible again.
			if(isChecked == false){
				reward_LINEAR2.setVisibility(View.VISIBLE);
				isChecked = true;
			}
			else{
				reward_LINEAR3.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.reward1_image:
			System.out.println("证书页面--------reward1_Id-----" + reward1_Id);
			// reward1_Id stays "" until an upload or the caller gives one, and until then there is
			// nothing to preview.
			if(!reward1_Id.equals("")){
				Intent intent1 = new Intent(Zhengshu_more.this, PreView_Activity.class);
				intent1.putExtra("imgurl", img1);
				intent1.putExtra("Code", Code1);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code1);
				System.out.println("rewardMore页面------onActivity-----imgur1-----" + img1);
				startActivityForResult(intent1, 2);
			}
			break;
		// onActivityResult picks the slot from the result's Code extra, so the tag sent here is
		// what ties the returned image back to slot 1.
		case R.id.reward1_Linear:
			intent = new Intent();
			intent.setClass(Zhengshu_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward1");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward2_image:
			System.out.println("证书页面--------reward2_Id-----" + reward2_Id);
			if(!reward2_Id.equals("")){
				Intent intent2 = new Intent(Zhengshu_more.this, PreView_Activity.class);
				intent2.putExtra("imgurl", img2);
				intent2.putExtra("Code", Code2);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code2);
				System.out.println("rewardMore页面------onActivity-----imgur2-----" + img2);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.reward2_Linear:
			intent = new Intent();
			intent.setClass(Zhengshu_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward2");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward3_image:
			if(!reward3_Id.equals("")){
				Intent intent3 = new Intent(Zhengshu_more.this, PreView_Activity.class);
				intent3.putExtra("imgurl", img3);
				intent3.putExtra("Code", Code3);
				System.out.println("rewardMore页面------onActivity-----code-----" + Code3);
				System.out.println("rewardMore页面------onActivity-----imgur3-----" + img3);
				startActivityForResult(intent3, 2);
			}
			break;
		case R.id.reward3_Linear:
			intent = new Intent();
			intent.setClass(Zhengshu_more.this, MoreImage_Activity.class);
			intent.putExtra("Code", "reward3");
			startActivityForResult(intent, 1);
			break;
		case R.id.reward_save:
			// Saving needs at least one uploaded slot; the ids start as "" and only the caller's
			// ids or a result with code 2 replace them.
			if(reward1_Id.equals("")&&reward2_Id.equals("")&&reward3_Id.equals("")){
					Toast.makeText(Zhengshu_more.this, "没有上传图片，不能保存", Toast.LENGTH_SHORT).show();
					System.out.println("上传证书------reward1_Id------" + reward1_Id);
					System.out.println("上传证书------reward2_Id------" + reward2_Id);
					System.out.println("上传证书------reward3_Id------" + reward3_Id);
			}else{
				intent = new Intent();
				// All three ids are added in slot order, empty ones included. For example, ids
				// "a", "" and "c" give ["a","","c"], so a position in the array always means the
				// same slot.
				all_array.put(reward1_Id);
				all_array.put(reward2_Id);
				all_array.put(reward3_Id);
				
				System.out.println("=========="+all_array.toString());
				String zhengshu_json = all_array.toString();
				
				intent.putExtra("Zhengshu_Json", zhengshu_json);
				
				// Paths for slots that were never filled go out as null extras.
				intent.putExtra("Zhengshu_Imgur1", img1);
				intent.putExtra("Zhengshu_Imgur2", img2);
				intent.putExtra("Zhengshu_Imgur3", img3);
				
				intent.putExtra("Zhengshu_Imgid1", reward1_Id);
				intent.putExtra("Zhengshu_Imgid2", reward2_Id);
				intent.putExtra("Zhengshu_Imgid3", reward3_Id);
				
				// The caller receives this result under code 4, together with the JSON and the
				// per-slot extras.
				setResult(4, intent);
				finish();
			}
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are dispatched on resultCode, and requestCode is ignored. Any other code, such
		// as a cancel, does nothing and leaves data untouched.
		switch (resultCode) {
			case 1://获取要编辑的本地图片路径
				data1 = data;
				imgurl = data.getStringExtra("imgurl");
				Code = data.getStringExtra("Code");
	
				// This links the two steps: the path picked with request 1 goes straight to the
				// preview screen with request 2, and the code 2 result from there completes the
				// slot.
				Intent intent = new Intent(Zhengshu_more.this, PreView_Activity.class);
				intent.putExtra("imgurl", imgurl);
				intent.putExtra("Code", Code);
				System.out.println("regist页面------onActivity-----code-----" + Code);
				startActivityForResult(intent, 2);
				break;
	
			case 2:	//获取上传后，一个返回的对象
				String img = data.getStringExtra("imgurl");
				String code = data.getStringExtra("Code");
				System.out.println("最终regist页面的图片路径-----------" + img);
				// new File throws NullPointerException if the result has no imgurl, so a code 2
				// result must always carry a path.
				File imgFile = new File(img);
				// If the file is gone, no slot changes, and its previous id and picture stay as
				// they were.
				if (imgFile.exists()) {
					System.out.println("hl6-----------------");
					Bitmap zoomBt = BitmapFactory.decodeFile(img);
					// The three checks are separate ifs, but a tag can equal at most one slot
					// name, so at most one slot is updated.
					if(code.equals("reward1")){
						reward1_text.setText("修改");
						reward1_image.setImageBitmap(zoomBt);
						// Putting the shared handler back undoes onCreate's listener, so later
						// taps preview img1 with Code1 instead of the caller's original url1.
						reward1_image.setOnClickListener(this);
						Code1 = data.getStringExtra("Code");
						img1 = data.getStringExtra("imgurl");
						// The default "" keeps the empty marker when no img_id came back, and the
						// save check then treats the slot as not uploaded.
						reward1_Id = data.getExtras().getString("img_id", "");
					}
					if(code.equals("reward2")){
						reward2_text.setText("修改");
						reward2_image.setImageBitmap(zoomBt);
						reward2_image.setOnClickListener(this);
						Code2 = data.getStringExtra("Code");
						img2 = data.getStringExtra("imgurl");
						reward2_Id = data.getExtras().getString("img_id", "");
					}
					if(code.equals("reward3")){
						reward3_text.setText("修改");
						reward3_image.setImageBitmap(zoomBt);
						reward3_image.setOnClickListener(this);
						Code3 = data.getStringExtra("Code");
						img3 = data.getStringExtra("imgurl");
						reward3_Id = data.getExtras().getString("img_id", "");
					}
				}
				break;
		}
	}
	
	
	
	
	//按目标宽高计算缩放后的尺寸，再生成缩放后的照片
	public Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
		// 获取原照片的宽度、高度
		int width = bgimage.getWidth();
		// zoomImage fits the longer side to the target and scales the shorter side in proportion,
		// using integer division that truncates, then hands the size to zoomImages.
		int height = bgimage.getHeight();

		System.out.println("没裁剪时，图片的宽度和高度------------" + width + "----------" + height);

		// Example: 800x600 with target 400x400 takes the landscape branch, giving height
		// 400*600/800 = 300 and width 400. The portrait branches set the height from newWidth and
		// the landscape branches set the width from newHeight, which only matches expectations for
		// a square target. Square images match no branch and keep their size, as does a longer
		// side exactly equal to the target.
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

		Bitmap newbesdetailmap = zoomImages(bgimage, width, height);
		return newbesdetailmap;
	}
	
	
	//把bitmap图片缩放到新的宽度和高度
		public Bitmap zoomImages(Bitmap bgimage, int newWidth, int newHeight) {
			// 获取原照片的宽度、高度以及对应的比例
			int width = bgimage.getWidth();
			// zoomImages scales width and height by separate factors, so the output can be
			// stretched if the requested sizes do not match the source's aspect ratio. Example:
			// 800x600 to 400x300 gives factors 0.5 and 0.5.
			int height = bgimage.getHeight();
					
			Matrix matrix = new Matrix();
			
			float scaleWidth = ((float) newWidth / width);
			
			float scaleHeight = ((float) newHeight / height);
			
			matrix.postScale(scaleWidth, scaleHeight);
			
			// The whole source area is redrawn through the matrix. Passing true turns on
			// filtering, which gives smoother results when scaling.
			Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
			
			return bitmap;
		}
}
