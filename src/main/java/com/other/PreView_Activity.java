/*
 * Shows a local image and either uploads it or sends it back for removal, reporting to the caller
 * with result code 2. The path and slot code arrive as extras and are echoed back on the same
 * incoming intent. Upload runs UploadThread, which posts the server reply to the main-thread
 * handler, while ClassCut waits about 20 seconds and then warns about a slow network if no reply
 * has set info. A reply with status "1" adds img_id and the raw JSON to the result and closes the
 * page; any other status hides the progress bar and shows the server's info.
 */
package com.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bean.DataImage;
import com.bean.Regist;
import com.bean.UploadUtil;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.util.Url;
import com.ws.iokcar.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreView_Activity extends Activity implements View.OnClickListener {

	ImageView see_image;
	Button delete_btn;
	Button upload_btn;
	Bitmap bitmap;
	/**
	 * lastinIntent is the starting intent and is reused as the result, so the caller gets back its
	 * own extras plus whatever is added here.
	 */
	Intent intent, lastinIntent;
	String imgurl;	 // 从上一页面传来的图片路径
	String Code;	 // 区分该图片,是身份证证书Id
	ProgressBar progress_bar;   // 进度条
	// 扫描和线
	private Paint mPaint;
	private int mLastX, mLastY;
	private int mCurrX, mCurrY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		// 扫描和线
		mPaint = new Paint();
		mPaint.setStrokeWidth(6);
		initView();
		init();
	}

	public void init() {
		delete_btn = (Button) findViewById(R.id.delete_btn);
		delete_btn.setOnClickListener(this);
		upload_btn = (Button) findViewById(R.id.upload_btn);
		upload_btn.setOnClickListener(this);
		progress_bar = (ProgressBar)findViewById(R.id.progress_bar);
	}

	public void initView() {
		lastinIntent = getIntent();
		see_image = (ImageView) findViewById(R.id.see_image);
		System.out.println("lastinIntent----------" + lastinIntent);
		imgurl = lastinIntent.getStringExtra("imgurl");
		System.out.println("预览页面------------imgurl----------" + imgurl);
		// Without a path there is nothing to show or upload; finish only schedules closing, so
		// onCreate still runs init afterwards.
		if (imgurl == null) {
			finish();
			return;
		}
		Code = lastinIntent.getStringExtra("Code");

		File file = new File(imgurl);
		// A missing file leaves the image empty but the page open, so upload can still be tried on
		// that path.
		if (file.exists()) {
			System.out.println("hl6-----------------");
			bitmap = BitmapFactory.decodeFile(imgurl);
			see_image.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_btn:
			// An empty path finishes without a result, which the caller sees as a cancel;
			// otherwise the result has no img_id, which Personal_more treats as a removed picture.
			if (imgurl.equals("")) {
				finish();
			} else {
				lastinIntent.putExtra("imgurl", imgurl);
				lastinIntent.putExtra("Code", Code);
				setResult(2, lastinIntent);
				finish();
			}
			break;
		case R.id.upload_btn:
			// Both threads start together: the upload and a 20-second timer that only warns and
			// does not stop the upload.
			progress_bar.setVisibility(View.VISIBLE);// 显示进度条
			UploadThread thread = new UploadThread();// 加载上传的图片
			thread.start();
			new Thread(new ClassCut()).start();// 上传超时计时
			break;
		}

	}

	

	/**
	 * Countdown shared with ClassCut: one step per second from 20, then reset so the next upload
	 * waits the full 20 seconds again.
	 */
	int i = 20;
	private Handler mHandler = new Handler();

	class ClassCut implements Runnable {
		@Override
		public void run() {
			while (i > 0) {
				i--;

				mHandler.post(new Runnable() {
					@Override
					public void run() {
					}
				});

				try {
					Thread.sleep(1000); // 令当前活动线程在指定时间段内放弃对CPU控制
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}

				// info is set only by the handler after a reply, so it is still null here when
				// post threw IOException or took longer than about 20 seconds.
				mHandler.post(new Runnable() { // 通过此方法可以实现在UI控件上显示线程运行
						   // 信息
				@Override
				public void run() {
					System.out.println("预览----------------时间------------info------------" + info);
					if (info == null) {
						Toast.makeText(PreView_Activity.this, "当前网络较慢，请重新上传",Toast.LENGTH_LONG).show();
					}
				}
			});
			i = 20;
		}
	}

	/**
	 * Written by the handler and read by ClassCut's posted check, so both accesses run on the main
	 * thread.
	 */
	String status, info;

	class UploadThread extends Thread {
		@Override
		public void run() {
			super.run();
			Map<String, String> params = new HashMap<String, String>();
			// The device's ANDROID_ID is wrapped by WriteJson, encoded with Authcode, and every
			// '+' in the result becomes '_' before it is sent as auth_code.
			String machine_code = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();

			String auth_code = Authcode.Encode(
					w.WriteJson(machine_code),
					"YOUR_AUTH_KEY");

			String auth_code_jiami = auth_code.replace("+","_");
			params.put("auth_code", auth_code_jiami);
			
			Map<String, File> files = new HashMap<String, File>();

			String uploadFile = imgurl;
			/*
			 * 建立一个file对象
			 */
			File file = new File(uploadFile);
			/*
			 * 将该file对象加入到map里
			 */
			files.put("uploadfile", file);
			System.out.println(uploadFile);

			String actionUrl = Url.server_url
					+ "index.php?g=api&m=user&a=uploadimg";
			try {
				// Sends params and the file under field uploadfile; the reply text goes to the
				// handler as message 1. On IOException no message is sent, so the progress bar
				// stays visible and only the timer reacts.
				String Json = UploadUtil.post(actionUrl, params, files);
				System.out.println("预览页面的----json----" + Json);

				Message msg = handler.obtainMessage();
				msg.obj = Json;
				msg.what = 1;
				handler.sendMessage(msg);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 利用Handler传入UI线程加载结果
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 上传图片之后返回的值
				String jsonStr = msg.obj.toString();
				Regist regist = readJsonToMap(jsonStr);
				status = regist.getStatus();
				info = regist.getInfo();
				String data = regist.getData();
				// Status "1" is success; the local fallback "-1" from readJsonToMap takes the else
				// branch and shows its network-failure info.
				if ("1".equals(status)) {
					Toast.makeText(PreView_Activity.this, info, Toast.LENGTH_LONG)
							.show();
					System.out.println(imgurl + "|||");
					DataImage imgId = readDataImage(data);
					String img_id = imgId.getImgid();

					lastinIntent.putExtra("imgurl", imgurl);
					lastinIntent.putExtra("Code", Code);
					// img_id is the server's numeric id as a string; Personal_more stores it as
					// the slot id.
					lastinIntent.putExtra("img_id", img_id);
					lastinIntent.putExtra("jsonStr", jsonStr);
					setResult(2, lastinIntent);
					finish();
				} else {
					progress_bar.setVisibility(View.GONE);
					Toast.makeText(PreView_Activity.this, info, Toast.LENGTH_LONG)
							.show();
				}
				break;
		
			}
		}
	};

	// 把从HTTP获取到的jsonStr转换为Json对象,并把对象中的值提取出放入Regist中
	public Regist readJsonToMap(String jsonStr) {
		Regist regist = new Regist();
		JSONObject obj;
		try {
			obj = new JSONObject(jsonStr);
			System.out.println(obj);
			System.out.println("解析后的obj-----" + obj);

			// Keys are read in this order and the first missing one throws, so fields before it
			// keep their values; the fallback below fires only when status itself was unreadable.
			regist.setStatus(obj.getString("status"));
			regist.setInfo(obj.getString("info"));
			regist.setData(obj.getString("data"));

			regist.setReferer(obj.getString("referer"));
			regist.setState(obj.getString("state"));
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that cannot be read counts as a failed connection, as HttpRequest reports one.
			if (regist.getStatus() == null) {
				regist.setStatus("-1");
				regist.setInfo("网络连接失败");
				regist.setData("LOCAL_NET_ERR");
			}
		}
		return regist;
	}

	// 把data从HTTP获取到的datajsonStr转换为Json对象,并把对象中的值提取出放入DataImage中
	public DataImage readDataImage(String dataImage) {
		DataImage daImage = new DataImage();
		JSONObject obj;
		try {
			obj = new JSONObject(dataImage);
			// imgid is read as an int and turned into its decimal string, e.g. 42 becomes "42"; on
			// a parse error the DataImage is returned with whatever was set before it.
			daImage.setImgid(obj.getInt("imgid") + "");
			daImage.setImgurl(obj.getString("imgurl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return daImage;
	}
}
