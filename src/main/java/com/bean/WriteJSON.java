/*
 * Builds the JSON text used as the request credential: the stored token and uid, the given machine
 * code, and an expiry time in epoch seconds. The expiry is now plus the offset from
 * Setting.getTime(). A JSONException yields an empty string.
 */
package com.bean;


import org.json.JSONException;
import org.json.JSONObject;

public class WriteJSON {
	public  String WriteJson(String machine_code) 
	{
		String jsonresult = "";

		String Time = System.currentTimeMillis() / 1000 + "";
		System.out.println("\u03f5\u0373\ufffd\ufffd\u01f0\u02b1\ufffd\ufffd\ufffd-----" + Time);

		Setting setting = new Setting();
		int cha_value = setting.getTime();
		System.out.println("=======" + cha_value);
		int now_time = Integer.parseInt(Time);
		// Example: Time "1700" with an offset of 300 gives endTime "2000".
		String endTime = (now_time + cha_value) + "";
		
		String token = setting.getTocken();
		String uid = setting.getUid();
		JSONObject object = new JSONObject();
		
        System.out.println("数组----setting.getTime()----------"+Setting.getTime());  
        System.out.println("数组----uid----------"+uid);  
		
		try {
			object.put("token", token);
			object.put("uid",uid);
			object.put("machine_code", machine_code);
			object.put("__time__", endTime);
			jsonresult = object.toString();
			System.out.println("object-------uid----" + object.getString("uid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}

}
