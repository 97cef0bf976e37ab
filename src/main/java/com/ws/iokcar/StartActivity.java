/*
 * Launch screen that decides where the app goes next. Offline, SkipThread waits a second and opens
 * MainActivity. Online, GetNewVersionThread posts the installed version name to the server's
 * version-update endpoint and passes the reply to the main-thread handler, which compares versions
 * and reads the saved login. A matching version, or a status other than "1", opens IndexActivity
 * when a token or uid is saved, and otherwise goes through SkipThread. A different version shows
 * an update dialog whose confirm button downloads the APK to external storage with a progress bar
 * and then starts the package installer.
 */
package com.ws.iokcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.Setting;
import com.lib.str.HttpRequest;
import com.util.Url;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {
	
	/**
	 * Status and raw data string taken from the parsed server reply in handler case 1.
	 */
	String status;
	String data;
	/**
	 * Filled from the reply's data JSON only when status is "1"; url is later read by downLoadApk
	 * as the APK download address.
	 */
	String new_version;
	String local_version;
	/**
	 * Written by GetApkFileFromServer on each download to point at the saved APK.
	 */
	static File file;
	String url;
	String content;
	/**
	 * Saved login values loaded by getDatas; they stay null until getDatas has run.
	 */
	String uids ;
	String tokens;
	String user_names;
	public static final int DOWNAPK_ERROR=11;
	/**
	 * Set true once a download starts on mounted storage and false when it throws; the download
	 * thread reads it after the call returns.
	 */
	static boolean isSkip;
	String Timeout = "no";
	int server_time;
	String serverTime;
	/**
	 * Stays 0 in this class and is passed as the time to Setting.
	 */
	int cha_value=0;
	String time_value="";
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		context = this;
		// Only the version check needs the network, so offline starts skip straight to the delayed
		// MainActivity hop.
		boolean  isnet = isConnected(context);
		if(isnet){
				String type="2";
				local_version=getVersionName();
				System.out.println("本地版本---------"+local_version);
				GetNewVersionThread thread2=new GetNewVersionThread(type,local_version);
				thread2.start();
		
		}else{
			SkipThread thread=new SkipThread();
			thread.start();
		}
		
	}
	
	/**
	 * Returns true only when a connectivity manager exists, it reports an active network, and that
	 * network is both connected and in state CONNECTED; every other case returns false.
	 */
	public static boolean isConnected(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context

                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivity) {

            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (null != info && info.isConnected()) {

                if (info.getState() == NetworkInfo.State.CONNECTED) {

                    return true;

                }

            }

        }

        return false;

    }
	
	/**
	 * Built on the main thread, so messages sent from worker threads are handled where dialogs,
	 * toasts and activity starts can run: 1 carries the JSON reply, 2 means no reply, 5 means no
	 * APK file and DOWNAPK_ERROR means the download thread was interrupted.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String json=msg.obj.toString();
				Regist	 regist = ReadJson.readJsonToMap(json);
				status=regist.getStatus();
				System.out.println("开始线程---------------status-----------"+status);
				data=regist.getData();
				// Must run before tokens and uids are compared below, since both are null until
				// the shared preferences are read.
				getDatas();
				if(status.equals("1")){
					try {
						
						JSONObject obj=new JSONObject(data);
						new_version=obj.getString("new_version");
						url=obj.getString("url");
						content=obj.getString("content");
						// Plain string equality, so any difference, such as "1.0" against "1.0.1",
						// shows the update dialog; there is no newer-or-older ordering.
						if(local_version.equals(new_version)){
							System.out.println("----------版本-----uids----"+uids);
							System.out.println("----------版本-----cha_value----"+cha_value);
							// A non-empty token or a non-empty uid on its own counts as a saved
							// login.
							if(!tokens.equals("")||!uids.equals("")){
								// Copies the saved session into a new Setting before IndexActivity
								// is opened and this screen is finished.
								Setting setting=new Setting();
								setting.setTocken(tokens);
								setting.setUid(uids);
								setting.setUser_name(user_names);
								
								System.out.println();
								setting.setTime(cha_value);
								Intent intent=new Intent(StartActivity.this, IndexActivity.class);
								startActivity(intent);
								finish();
							}else{
								SkipThread thread=new SkipThread();
								thread.start();
							}
							
							
						}else{
							showUpdataDialog(content);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// Without a valid version reply the update check is skipped, but routing by
					// saved login works the same as for a matching version.
					if(!tokens.equals("")||!uids.equals("")){
						Setting setting=new Setting();
						setting.setTocken(tokens);
						setting.setUid(uids);
						setting.setUser_name(user_names);
						System.out.println();
						setting.setTime(cha_value);
						System.out.println("----------启动-----uids----"+uids);
						System.out.println("----------启动-----cha_value----"+cha_value);
							Intent intent=new Intent(StartActivity.this, IndexActivity.class);
							startActivity(intent);
							finish();
						
					}else{
						SkipThread thread=new SkipThread();
						thread.start();
					}
				}
				break;
			// A null reply is treated as a server timeout; MainActivity gets Timeout "yes", and
			// this activity is not finished here.
			case 2:
				System.out.println("handler-------------2-----------");
				Toast.makeText(StartActivity.this, "连接服务器超时", Toast.LENGTH_LONG).show();
				Intent intent2=new Intent(StartActivity.this,MainActivity.class);
				intent2.putExtra("Timeout", "yes");
				startActivity(intent2);
				break;
			case 5:
				Toast.makeText(StartActivity.this, "没有找到apk", Toast.LENGTH_SHORT).show();
				break;
			case DOWNAPK_ERROR:
				Toast.makeText(StartActivity.this, "下载更新时出错", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
		
	};
	
	/**
	 * Runs the blocking HTTP POST off the main thread and reports back only through handler
	 * messages.
	 */
	class GetNewVersionThread extends Thread{
		String type,version;
		public GetNewVersionThread(String type,String version) {
			this.type=type;
			this.version=version;
		}
		@Override
		public void run() {
			HttpRequest request=new HttpRequest();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("type",type));
			// Sends the outer local_version, which holds the same value that onCreate passed in as
			// version.
			params.add(new BasicNameValuePair("version",local_version));
			String url=Url.server_url+"index.php?g=api&m=news&a=version_update";
			String json=request.httpPostRequest(url, params);
			System.out.println("startActivity----------JSON----------"+json);
			
			// A null body from HttpRequest goes down the timeout path (message 2) instead of being
			// parsed.
			if(json!=null){
				Message msg;
				msg=handler.obtainMessage();
				msg.what=1;
				msg.obj=json;
				handler.sendMessage(msg);
			}else{
				System.out.println("else----------------");
				handler.sendEmptyMessage(2);
			}
				
		
					}
	}
	
	/**
	 * Reads versionName from this app's own package info; this is the string compared with the
	 * server's new_version.
	 */
	private String getVersionName() {// 获取版本名称
		PackageManager packageManager = this.getPackageManager();// 获取packagemanager
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionName;
		return version;
	}
	
	/**
	 * The dialog cannot be cancelled, so the user must press a button: confirm starts the
	 * download, and cancel routes the same way as a matching version.
	 */
	protected void showUpdataDialog(String content2){//更新版本
		System.out.println("版本升级对话框=====");
		AlertDialog.Builder builer=new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		builer.setMessage(content2);
		builer.setCancelable(false);
		//当点确定按钮时从服务器上下载 新的apk然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk();
				
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(!tokens.equals("")||!uids.equals("")){
					Setting setting=new Setting();
					setting.setTocken(tokens);
					setting.setUid(uids);
					setting.setUser_name(user_names);
					System.out.println();
					setting.setTime(cha_value);
					Intent intent=new Intent(StartActivity.this, IndexActivity.class);
					startActivity(intent);
					finish();
				}else{
					SkipThread thread=new SkipThread();
					thread.start();
				}
				
			}
		});
		builer.setCancelable(false);

		AlertDialog dialog=builer.create();
		dialog.show();
		
	}
	
			//从服务器下载apk文件
		protected void downLoadApk() {
			// Shows a horizontal progress dialog, then downloads and installs on a worker thread
			// so the network read does not block the main thread.
			System.out.println("进入下载apk=====");
			final ProgressDialog pd = new ProgressDialog(StartActivity.this);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("正在下载更新");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			new Thread() {
				
	            public void run() {
	                try {
	                    File file = GetApkFileFromServer(url, pd,StartActivity.this);
	                    // False here means the download threw, or storage was not mounted and no
	                    // earlier download had set the flag; MainActivity is opened and this
	                    // activity finished, and the file check below still runs.
	                    if(isSkip==false){
	                		// 下载失败时直接进入主页面
	                    	Intent intent=new Intent(StartActivity.this,MainActivity.class);
	                    	intent.putExtra("Timeout", "no");
	                    	startActivity(intent);
	                    	finish();
	                		
	                	}
	            		System.out.println("file文件==="+file);
	                    if (file!=null) {
	                    	System.out.println("hl==========downloadapk=========try");
						// Waits three seconds before the installer is started.
						sleep(3000);
	                    	installApk(file);
	                    }else{
	                        // A null file comes from a failed download or unmounted storage and
	                        // produces the "apk not found" toast.
	                        handler.sendEmptyMessage(5);
	                    }
	                } catch (InterruptedException e) {
	                	// Only an interrupt during the sleep reaches here, because download errors
	                	// return null instead of throwing.
	                	Message msg=new Message();
                		msg.what=DOWNAPK_ERROR;
                		handler.sendMessage(msg);
	                    e.printStackTrace();
	                    System.out.println("线程睡眠时进了catch==========");
	                    
	                    
	                }
	            }

	
		}.start();

	}

		// 从服务器下载apk文件并保存到sdcard
		public static File GetApkFileFromServer(String path,
				ProgressDialog pd,Context context) {

			// 如果相等的话就①表示当前的sdcard挂载在手机上并且是可用的
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Reached only when external storage is mounted; the catch blocks below reset the
				// flag if the download fails.
				isSkip=true;
				URL url;
				try {
					url = new URL(path);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Limits only the connection phase to five seconds; no read timeout is set.
					conn.setConnectTimeout(5 * 1000);
					// The progress maximum is the server's Content-Length, which HttpURLConnection
					// reports as -1 when the length is unknown.
					pd.setMax(conn.getContentLength());// 设置进度条的最大值
					System.out.println("总长度=="+conn.getContentLength());// 获取总长度
					InputStream is = conn.getInputStream();
	                // Always the same name in the storage root, so each download overwrites the
	                // previous APK.
	                file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
	               
	                FileOutputStream fos = new FileOutputStream(file);
	                BufferedInputStream bis = new BufferedInputStream(is);
	                byte[] buffer = new byte[1024];
	                int len;
	                int total = 0;
	                // Copies in chunks of up to 1024 bytes and moves the progress bar to the
	                // running total; a 3000-byte file reports 1024, 2048, then 3000.
	                while ((len = bis.read(buffer)) != -1) {
	            		/* while循环 每次读取一个IO，并且写进硬盘 */
	                    fos.write(buffer, 0, len);
	                    total += len;
	                    pd.setProgress(total);
	                }
	                fos.close();
	                bis.close();
	                is.close();
	                return file;

				} catch (MalformedURLException e) {
					isSkip=false;
					e.printStackTrace();
				} catch (IOException e) {
					isSkip=false;
					System.out.println("捕获异常-----");
					e.printStackTrace();


				}
				// Returned after a malformed URL or an I/O error; the else branch returns null
				// when storage is not mounted.
				return null;
			}else{
				return null;
			}

		}
		
		/**
		 * Rebuilds the same external-storage path that GetApkFileFromServer writes, starts a
		 * package-archive VIEW intent for it, and then openFile starts a second one for the passed
		 * file.
		 */
		public void installApk(File file) {
			String str="/updata.apk";
			String filename=	Environment.getExternalStorageDirectory()+str;
			
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(filename)),
					"application/vnd.android.package-archive");
			startActivity(intent);
			openFile(file);
		}

		private void openFile(File file) {
			Log.i("OpenFile", file.getName());
			Intent intent = new Intent();
			// NEW_TASK is added to this intent, which is started from the worker thread's call
			// chain.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			startActivity(intent);

		}//安装apk文件
		
		/**
		 * Waits one second so the start layout stays visible, then opens MainActivity with Timeout
		 * "no" and finishes this screen.
		 */
		class SkipThread extends Thread{
			public void run() {
				try {
					sleep(1000);
					Intent intent=new Intent(StartActivity.this, MainActivity.class);
					intent.putExtra("Timeout", "no");
					startActivity(intent);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}
		
		/**
		 * Reads the private "MyShared" preferences, and missing keys come back as empty strings,
		 * so the later equals checks see "" rather than null.
		 */
		public void getDatas(){//拿数据
			SharedPreferences preferences = getSharedPreferences("MyShared",
					Activity.MODE_PRIVATE);
			if (preferences!=null) {
				tokens = preferences.getString("token", "");
				uids = preferences.getString("uid", "");
				user_names = preferences.getString("user_name", "");
				time_value = preferences.getString("cha_value", "");
			}
		}
		
		private class DialogClick implements DialogInterface.OnClickListener{

			public void onClick(DialogInterface dialog, int which) {
				
			}
			
		}
}
