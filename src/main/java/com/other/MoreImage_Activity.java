/*
 * Lets the user pick a picture from an image picker or the camera, then shrinks it, saves it as a
 * JPEG and hands the file path back to the screen that started this one. Both buttons start an
 * activity for a result. onActivityResult takes either a content URI, decoded at reduced size by
 * getThumbnail, or a bitmap from the result's "data" extra. It resizes that bitmap with zoomImage
 * and zoomImages, writes it under myImage in external storage, and returns the path on the
 * launching intent with result code 1.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.ws.iokcar.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

public class MoreImage_Activity extends Activity implements View.OnClickListener{
	Button image_btn;
	Button takephoto_btn;
	private final static int SELECT_PIC_BY_PICK_PHOTO=0;
	private final static int SELECT_PIC_BY_TACK_PHOTO=1;
	Uri photoUri;
	/**
	 * The intent that launched this activity, set in initView. onActivityResult adds its extras to
	 * this same object and passes it to setResult, so caller extras such as Code travel back with
	 * it.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.moreimage);
		initView();
	}

	public void initView(){
		intent=this.getIntent();
		image_btn=(Button) findViewById(R.id.image_btn);
		image_btn.setOnClickListener(this);
		takephoto_btn=(Button) findViewById(R.id.takephoto_btn);
		takephoto_btn.setOnClickListener(this);
	}

	/**
	 * Opens the URI twice because the first decode consumes its stream. The first pass only
	 * measures bounds; the second decodes with a power-of-two inSampleSize. Returns null when no
	 * size could be read, and open or read failures propagate as exceptions.
	 */
	public Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException, IOException{
		Bitmap bitmap = null;
		InputStream input = this.getContentResolver().openInputStream(uri); //先获取原大小  
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();  
		onlyBoundsOptions.inJustDecodeBounds = true;  
		onlyBoundsOptions.inDither = true;//optional  
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional  
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);  
		input.close(); 
		if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) { 
			return null; 
		}  
		int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth; 
		// Both operands are int, so the quotient is truncated. A 3000-pixel long side with size
		// 1024 gives 2, so inSampleSize is 2 and the image decodes at about 1500 pixels.
		double ratio = (originalSize > size) ? (originalSize / size) : 1.0; 
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options(); 
		bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio); 
		bitmapOptions.inDither = true;//optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		input = this.getContentResolver().openInputStream(uri); 
		bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions); 
		input.close(); 
		return bitmap; 
	} 

	/**
	 * Rounds down to a power of two: 5.0 floors to 5, whose highest one bit is 4. A ratio below 1
	 * floors to 0 and maps to 1, meaning no subsampling.
	 */
	private int getPowerOfTwoForSampleRatio(double ratio){

		int k = Integer.highestOneBit((int)Math.floor(ratio)); 

		if(k==0) 
			return 1; 

		else return k; 

	} 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
			intent.putExtra("nulldata", "nulldata");
			finish();
		} else {
			System.out.println("data-------------"+data);
			Bitmap thumbnail = null;
			// The file is named from the current time to the millisecond; the directory and any
			// missing parents are created only when absent.
			String path = Environment.getExternalStorageDirectory().getPath(); 
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmssSSS");     
			String filename=formatter.format(System.currentTimeMillis())+".jpg";
			File file = new File(path + "/myImage/");
			if (!file.exists() && !file.isDirectory()) {
				file.mkdirs();
			}
			String dirPath=file.getPath();
			String imgurl=dirPath+"/"+filename;
			FileOutputStream fos = null;  
			if(data!=null){
				Uri mImageCaptureUri = null;
				System.out.println("MoreImage页-----later--------data.getData()------------"+data.getData());
				mImageCaptureUri=data.getData();
				// On any exception or a null thumbnail this branch returns early, leaving the
				// activity open with no result set.
				if(mImageCaptureUri!=null){
					try {
						thumbnail =getThumbnail(data.getData(),1024);
						if(thumbnail!=null){
							thumbnail=zoomImage(thumbnail,900,900);
							try {
								fos = new FileOutputStream(imgurl);  
								thumbnail.compress(Bitmap.CompressFormat.JPEG,70, fos);  
							} catch (FileNotFoundException e) {  
								e.printStackTrace();  
								return;
							}finally{  
								try {  
									if(fos!=null){  
										fos.flush();  
										fos.close();  
									}  
								} catch (IOException e) {  
									e.printStackTrace();  
								}  
							}  
						}else{
							return;
						}
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();  
						return;
					} catch (Exception e1) {
						e1.printStackTrace();
						return;
					}  
				}else{
					// With no URI, the bitmap is taken from the "data" extra, where a capture
					// intent without an output location returns it.
					Bundle extras = data.getExtras();
					if (extras != null) {
						System.out.println("trace6=============");
						thumbnail = extras.getParcelable("data");
						if (thumbnail != null) {
							thumbnail=zoomImage(thumbnail,900,900);
							try {  
								fos = new FileOutputStream(imgurl);  
								thumbnail.compress(Bitmap.CompressFormat.JPEG,70, fos);  
							} catch (FileNotFoundException e) {  
								e.printStackTrace();  
								return;
							}finally{  
								try {  
									if(fos!=null){  
										fos.flush();  
										fos.close();  
									}  
								} catch (IOException e) {  
									e.printStackTrace();  
								}  
							}  
						}else{
							return;
						}
					}else{
						// finish() does not stop this method, so execution still reaches the
						// result steps below.
						finish();
					}
				}
			}
			// "ndata" replaces "nulldata" to mark success, and Code is copied back unchanged from
			// the launching intent.
			intent.putExtra("nulldata", "ndata");
			intent.putExtra("imgurl", imgurl);
			String code=intent.getStringExtra("Code");
			System.out.println("MoreImage-------code-----"+code);
			intent.putExtra("Code", code);
			setResult(1, intent);
			finish();
		}
	} 

	/**
	 * Scales so that the longer side fits the target. For example, 1200x800 with a target of 900
	 * becomes 900x600. A square image larger than the target is fitted as a tall one is.
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth,int newHeight) {
		// 获取这个图片的宽和高
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();
		System.out.println("没裁剪时，图片的宽度和高度------------"+width+"----------"+height);
		// Shrinks only a longer side above the target. The third and fourth branches enlarge a
		// strictly tall or wide image, so 400x600 becomes 600x900. A longer side exactly at the
		// target, or a square no larger than it, keeps its size. Height is set from newWidth and
		// width from newHeight, which agree only while both targets are equal, as in every call
		// here.
		if(height>=width&&height>newHeight){//如果高≥宽
			//将高变成wNewWidth，并以此为基础，设置宽。看宽有没有超过界限
			int width_1w=newWidth*width/height;
			width=width_1w;
			height=newWidth;
			System.out.println("裁剪后，图片的宽度------------"+width);
			System.out.println("裁剪后，图片的高度------------"+height);
		}else if(width>height&&width>newWidth){//如果高＜宽
			//将宽变成wNewWidth，并以此为基础，设置高。看高有没有超过界限
			int height_2h=newHeight*height/width;
			width=newHeight;
			height=height_2h;
			System.out.println("裁剪后，图片的宽度------------"+width);
			System.out.println("裁剪后，图片的高度------------"+height);
		}else if(height>width&&height<newHeight){//如果高≥宽
			//将高变成wNewWidth，并以此为基础，设置宽。看宽有没有超过界限
			int width_1w=newWidth*width/height;
			width=width_1w;
			height=newWidth;
		}else if(width>height&&width<newWidth){//如果高＜宽
			//将宽变成wNewWidth，并以此为基础，设置高。看高有没有超过界限
			int height_2h=newHeight*height/width;
			width=newHeight;
			height=height_2h;
			System.out.println("裁剪后，图片的宽度------------"+width);
			System.out.println("裁剪后，图片的高度------------"+height);
		}
		return zoomImages(bgimage,width,height);
	}


	/**
	 * Scales the whole bitmap by separate x and y factors with filtering on; for example, 1200x800
	 * to 900x600 gives 0.75 on both axes.
	 */
	public Bitmap zoomImages(Bitmap bgimage, int newWidth,int newHeight) {   
		// 获取这个图片的宽和高   
		int width = bgimage.getWidth();   
		int height = bgimage.getHeight();   

		// 创建操作图片用的matrix对象   
		Matrix matrix = new Matrix();   

		// 计算缩放比例   
		float scaleWidth = ((float) newWidth) / width;// 新尺寸除原始尺寸 如120/60=2   
		float scaleHeight = ((float) newHeight) / height; 

		// 缩放图片动作  
		matrix.postScale(scaleWidth, scaleHeight);     
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,   
				matrix, true);    
		return bitmap;  
	}

	@Override
	public void onClick(View v) {
		// Both buttons send the same request code, so picked and captured images share one result
		// path.
		switch (v.getId()) {
		case R.id.image_btn:
			Intent intentFromGallery = new Intent();
			intentFromGallery.setType("image/*"); // 设置文件类型
			intentFromGallery
			.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intentFromGallery,SELECT_PIC_BY_TACK_PHOTO);
			break;
		case R.id.takephoto_btn:
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intentFromCapture,
					SELECT_PIC_BY_TACK_PHOTO);
			break;
		default:
			break;
		}
	}

}
