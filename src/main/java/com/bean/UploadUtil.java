/*
 * Sends text fields and files as one multipart/form-data POST and returns the reply body as UTF-8
 * text, and turns a picked Uri into a local file path. The static input_name links setInput_name
 * to post: call setInput_name right before post, because post reads the name once for every file
 * and then clears it.
 */
package com.bean;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 文件上传：multipart/form-data 的 POST，返回服务器的回复
 */
public class UploadUtil {
	/** 文件字段名；为空时用 files 的键。只作用于下一次上传 */
	private static String input_name;

	public static void setInput_name(String name) {
		input_name = name;
	}

	public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(StandardCharsets.UTF_8);
		ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
		for (Map.Entry<String, String> e : params.entrySet()) {
			// A null value becomes an empty text part, so every key in params is sent.
			builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(), text);
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			// While input_name is set, all files share that one field name; otherwise each file
			// uses its own map key.
			builder.addBinaryBody(input_name != null ? input_name : e.getKey(), e.getValue());
		}
		// Cleared once the parts are built, so a later call falls back to the map keys unless
		// setInput_name is called again.
		input_name = null;
		HttpPost post = new HttpPost(url);
		post.setEntity(builder.build());
		HttpResponse response = new DefaultHttpClient().execute(post);
		// The body is read as UTF-8 whatever the status code, so an error page comes back as
		// ordinary text.
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/** 选中文件的路径；content:// 的文件复制到缓存目录 */
	public static String getPath(Context context, Uri uri) {
		// A file Uri already names a real path and is returned without copying.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try {
			// Other Uris are copied into the cache directory under their last path segment, so two
			// sources with the same last segment write to the same copy.
			File file = new File(context.getCacheDir(), uri.getLastPathSegment());
			InputStream is = context.getContentResolver().openInputStream(uri);
			OutputStream os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB chunks and stops as soon as read returns 0 or -1.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			os.close();
			is.close();
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
