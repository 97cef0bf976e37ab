package com.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadJson {
		// 读取json数据
		public static Regist readJsonToMap(String jsonStr) {
			Regist regist = new Regist();
			JSONObject obj;
			try {
				// A null or unparsable jsonStr lands in the catch block as well, so this method
				// never throws a JSONException to its caller.
				obj = new JSONObject(jsonStr);
				System.out.println("-------obj--------" + obj);
				
				// The reads run in this order; if one throws, every field after it stays null, and a
				// missing status is filled in below.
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

}
