/*
 * Posts form parameters encoded as UTF-8 and discards the response, returning the fixed string
 * "abc" whether the request succeeds or fails.
 */
package com.lib.str;

import android.content.ContentResolver;
import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequestUtil {
	Context context;
	ContentResolver resolver;

	public HttpRequestUtil(Context context) {
		this.context = context;
		// The resolver is taken once from the given context and kept alongside it.
		this.resolver = context.getContentResolver();
		
	}
	/**
	 * Http post方法请求
	 */
	public String HttpPostRequest(String url, List<NameValuePair> nvps) {
		String jsonStr = "abc";
		try {
			/* 建立HTTP Post连接 */
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);

			UrlEncodedFormEntity httpentity = new UrlEncodedFormEntity(nvps,
					"utf-8");
			// 设置请求参数为post
			httppost.setEntity(httpentity);
			// The response is neither checked nor read; only IOException and its subclasses are
			// caught below, so runtime exceptions reach the caller.
			httpclient.execute(httppost);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

}
