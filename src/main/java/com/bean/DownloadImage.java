/*
 * Fetches a bitmap over HTTP from the url given at construction; DowmImg opens the connection,
 * decodes the whole stream and returns null on any IOException.
 */
package com.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按地址下载图片，在子线程里调用；下载失败时返回 null
 */
public class DownloadImage {
	private String url;

	public DownloadImage(String url) {
		this.url = url;
	}

	public Bitmap DowmImg() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only connecting is capped at five seconds; no read timeout is set.
			conn.setConnectTimeout(5000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
