/*
 * Sends HTTP requests through a new DefaultHttpClient per call, each with a 5000 ms connection
 * timeout, and returns the response body decoded as UTF-8 only when the status is exactly 200. The
 * methods differ in how they fail: httpPostRequest substitutes a status -1 LOCAL_NET_ERR JSON
 * object whose info text ends in a different number for each failure kind; httpGet gives a status
 * 0 object on a non-200 reply but null on an exception; RequestHttpClientNewsPrice returns null in
 * both cases.
 */
package com.lib.str;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	public String httpPostRequest(String path, List<NameValuePair> params) {
		String jsonstr = "";
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpRequest = new HttpPost(path);
			System.out.println(path);
			// 设置参数到Request对象中
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					HTTP.UTF_8);

			httpRequest.setEntity(entity);
			// This key is the connection-establishment timeout, so it bounds connecting only, not
			// waiting for the response body.
			httpRequest.getParams().setIntParameter("http.connection.timeout",
					5000);
			// 取得HttpResponse
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// 通过对取得的HttpResponse对象进行状态判断，取得HttpStatus
			// 判断是否请求成功
			System.out.println(httpResponse.getStatusLine().getStatusCode());
			// Any other status, including other 2xx codes, takes the -1 fallback branch.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 获得响应信息
				jsonstr = EntityUtils.toString(httpResponse.getEntity(),
						HTTP.UTF_8);

			} else {
				jsonstr = "{\"status\":-1,\"info\":\"网络连接失败-1\",\"data\":\"LOCAL_NET_ERR\"}";
			}
		} catch (UnsupportedEncodingException e) {
			// Catch order matters: UnsupportedEncodingException and ClientProtocolException are
			// IOException subclasses and must come before it, and the final Exception catch maps
			// any remaining runtime error to the -5 variant.
			e.printStackTrace();
			jsonstr = "{\"status\":-1,\"info\":\"网络连接失败-2\",\"data\":\"LOCAL_NET_ERR\"}";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			jsonstr = "{\"status\":-1,\"info\":\"网络连接失败-3\",\"data\":\"LOCAL_NET_ERR\"}";
		} catch (IOException e) {
			e.printStackTrace();
			jsonstr = "{\"status\":-1,\"info\":\"网络连接失败 -4\",\"data\":\"LOCAL_NET_ERR\"}";
		}catch(Exception e){
			e.printStackTrace();
			jsonstr = "{\"status\":-1,\"info\":\"网络连接失败 -5\",\"data\":\"LOCAL_NET_ERR\"}";
		}
		return jsonstr;
	}

	/**
	 * Http get方法请求 获得资源
	 */
	public String httpGet(String uri) {
		// Stays null if execute or reading the body throws, since the catches below only print.
		String result = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(uri);
			httpGet.getParams().setIntParameter("http.connection.timeout", 5000);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			System.out.println(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				result = EntityUtils.toString(httpResponse.getEntity(),
						HTTP.UTF_8);
			} else {
				// Unlike httpPostRequest, this fallback uses status 0 rather than -1.
				result = "{\"status\":0,\"info\":\"网络连接失败\",\"data\":\"LOCAL_NET_ERR\"}";
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * httpclient Post请求
	 */
	public String RequestHttpClientNewsPrice(String path) {
		// 实例化一个httpclient对象
		HttpClient httpClient = new DefaultHttpClient();
		// No entity is ever set, so the POST has an empty body and only the URL carries data.
		HttpPost post = new HttpPost(path); // 这里是url的地址

		String jsonStr = null;

		try {
			// 设置请求省时间
			post.getParams().setIntParameter("http.connection.timeout", 5000);

			HttpResponse response = httpClient.execute(post);

			// A non-200 reply leaves jsonStr null, the same result as an exception.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				jsonStr = EntityUtils.toString(entity, "utf-8");

			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return jsonStr;

	}

}
