/*
 * Activity that shows a growing list of titles fetched from the server one page at a time.
 * onCreate shows a non-cancelable progress dialog and starts GetNewsThread, which builds a GET
 * query from the shared page counter, calls http_get and parses the JSON reply. When status is 1
 * it posts the collected post_title strings to the handler, which runs on the main thread, appends
 * them to mNoticeTitles and rebuilds the adapter. Each next-page click increments page and starts
 * a fresh thread.
 */
package com.bean;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.util.Url;
import com.ws.iokcar.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserList  extends Activity{
	private Context mContext;
	private ListView mNoticeList;
	private ProgressDialog dialog;
	private List<String> mNoticeTitles;
	private Button nextpage_button;
	/**
	 * Shared between the click listener, which increments it on the main thread, and
	 * GetNewsThread, which reads it when building the p parameter; it starts at 1, so the first
	 * request asks for page 1.
	 */
	private int page = 1;
	
	private static final String TAG = null;
	private static final String ENCODING_UTF_8 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlist_activity);
		mNoticeList = (ListView) findViewById(R.id.lvProcessbar);
		
		nextpage_button = (Button) findViewById(R.id.nextpage);
		ButtonClick btnclick = new ButtonClick();
		nextpage_button.setOnClickListener(btnclick);

		mContext = this;
        // Created before the thread starts so the handler always has a list to append to; it only
        // ever grows through addAll, so earlier titles stay visible.
        mNoticeTitles= new ArrayList<String>(); 			
		dialog = new ProgressDialog(mContext);
		dialog.setIcon(R.drawable.loading);
		dialog.setTitle("ProgressDialog");
		dialog.setMessage("Please wait while loading application list...");
		// The dialog stays up until the end of GetNewsThread.run, which dismisses it whether or
		// not parsing succeeded.
		dialog.setCancelable(false);
		dialog.show();
		mThreadLoadNotices.start();	
	}

	/**
	 * The field initializer runs at construction, before onCreate; the thread is only started in
	 * onCreate, after mContext and the views are set.
	 */
	Thread mThreadLoadNotices = new GetNewsThread();
	
	class GetNewsThread extends Thread{
		@Override
		public void run() {
			PackageManager pm = mContext.getPackageManager();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			pm.queryIntentActivities(mainIntent, 0);
			
			List<NameValuePair> params = new LinkedList();
			
			params.add(new BasicNameValuePair("g", "api"));
			params.add(new BasicNameValuePair("m", "news"));
			params.add(new BasicNameValuePair("a", "get_notice"));
			// page is read when run executes, not when the thread was created; with page_size
			// fixed at 1, each request asks for one item, and after two clicks the request sends
			// p=3.
			params.add(new BasicNameValuePair("p", page+""));
			params.add(new BasicNameValuePair("page_size", "1"));
			
			// On the first load this gives index.php?g=api&m=news&a=get_notice&p=1&page_size=1
			// after the base URL.
			String url = Url.local_url + "index.php";
            String getdata = http_get(url, params);
			System.out.println(getdata);
			try {
				// http_get returns codes such as "-1" instead of JSON; those do not begin with a
				// brace, so the JSONObject constructor throws, the catch prints it and the list is
				// left unchanged.
				JSONObject server_data = new JSONObject(getdata);
				// getInt throws if status is missing or not numeric, which also lands in the
				// catch; any status other than 1 posts nothing.
				if(server_data.getInt("status") == 1){
					JSONArray news_list =  server_data.getJSONArray("data");				
					List<String> titles = new ArrayList<String>();
					for (int i=0; i<news_list.length(); i++) {
						JSONObject news_info = news_list.getJSONObject(i);
						// Titles are gathered on this background thread and handed to the main
						// thread, which appends each page after the earlier ones.
						titles.add(news_info.getString("post_title"));
					} 					
					// The list and the adapter are updated through the handler because views can
					// only be touched from the main thread.
					handler.sendMessage(handler.obtainMessage(MSG_UPDATE_LIST, titles));
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Reached after both the success path and a caught JSONException, so the dialog closes
			// even when nothing was loaded.
			dialog.dismiss();			
		}
		
	}	

	
	/**
	 * Matched in handleMessage; a message with any other what value goes straight to the
	 * superclass call.
	 */
	public static final int MSG_UPDATE_LIST = 18;	
	/**
	 * Built during construction on the main thread, so the no-argument Handler binds to the main
	 * looper and handleMessage runs there.
	 */
	private Handler handler = new Handler(){	
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			//如果是更新消息,则更新列表中的内容
				case MSG_UPDATE_LIST:
					mNoticeTitles.addAll((List<String>) msg.obj);
					// Each page builds a new ArrayAdapter over the whole accumulated list instead
					// of notifying the existing one.
					mNoticeList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1,mNoticeTitles));
				break;
			}
			super.handleMessage(msg);
		}
	};	
	
	/**
	 * An empty parameter list formats to an empty string, so the request goes to url followed by a
	 * bare question mark.
	 */
	public String http_get(String url){
    	List<NameValuePair> params = new LinkedList();
    	return http_get(url, params);
    }
    
    public String http_get(String url, List post_arr){    	
    	// Encodes each pair as name=value joined by &, so [g=api, p=2] becomes g=api&p=2; the raw
    	// List's elements must be NameValuePair, since format reads them as such.
    	String param = URLEncodedUtils.format(post_arr, "UTF-8");
    	HttpGet getMethod = new HttpGet(url+"?"+param);
    	HttpClient httpClient = new DefaultHttpClient();
    	String return_str;
    	// ClientProtocolException is a subclass of IOException, so its catch has to come first or
    	// the code does not compile.
    	try {
    		
			 HttpResponse response = httpClient.execute(getMethod); 
		 		Log.i(TAG, "resCode = " + response.getStatusLine().getStatusCode());
		 			// Results: the body on HTTP 200, "-1" for any other status, "-2" for a
		 			// protocol error and "-3" for other I/O failures; http_post numbers the same
		 			// failures differently.
		 			if(response.getStatusLine().getStatusCode() == 200){
		 				return_str =  EntityUtils.toString(response.getEntity(),"utf-8");
		 			}else{
		 				return_str = "-1";
		 			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return_str = "-2";
		} catch (IOException e) {
			e.printStackTrace();
			return_str = "-3";
		}
    	return return_str;
    }
    
    /**
     * Sends post_arr as a UTF-8 form body and returns the reply text on 200, "-1" on other
     * statuses, "-2" if the encoding is unsupported, "-3" on a protocol error and "-4" on other
     * I/O failures; the two IOException subclasses are caught before IOException itself.
     */
    public String http_post(String url, List post_arr)
    {
        // 创建HttpPost对象 post请求方式
    	String return_str;
        HttpPost postMethod = null;
		try {
			postMethod = new HttpPost(url);
			
        // 添加参数
        postMethod.setEntity(new UrlEncodedFormEntity(post_arr, "utf-8"));
        
        HttpClient httpClient = new DefaultHttpClient();
        
		HttpResponse response = httpClient.execute(postMethod);   
		Log.i(TAG, "resCode = " + response.getStatusLine().getStatusCode()); 
		// 响应体只能读取一次
		String result = EntityUtils.toString(response.getEntity(),"utf-8");
		Log.i(TAG, "result = " + result); 
		// The status is checked only after the body has been read, so a non-200 reply is still
		// logged in full before "-1" is returned.
		if(response.getStatusLine().getStatusCode() == 200){
			return_str = result;
		}else{
			return_str = "-1";
		}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return_str = "-2";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return_str = "-3";
		} catch (IOException e) {
			e.printStackTrace();
			return_str = "-4";
		}
		return return_str;
    }
    
    /**
     * 切换下一页的按钮
     */
    private class ButtonClick implements View.OnClickListener {

        public void onClick(View arg0) {
            if (arg0.getId() == R.id.nextpage) {
            	// page is incremented before the new thread starts, so that thread requests the
            	// next page; a Thread cannot be started twice, which is why each click builds a
            	// new GetNewsThread.
            	page = page + 1;
            	mThreadLoadNotices = null;
            	mThreadLoadNotices = new GetNewsThread();
        		mThreadLoadNotices.start();	
            }
        }

    }	
	
}
