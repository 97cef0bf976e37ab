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
				
				// The reads run in this order; if one throws, every field after it stays null.
				regist.setStatus(obj.getString("status"));
				regist.setInfo(obj.getString("info"));
				regist.setData(obj.getString("data"));
				regist.setReferer(obj.getString("referer"));
				regist.setState(obj.getString("state"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
	
			return regist;
		}

}
