/*
 * Process-wide static store for a Setting instance, an int time starting at 0, and uid, tocken and
 * user_name strings. Every member is public and static, so callers can skip the accessors and all
 * of them share one copy.
 */
package com.bean;

public class Setting {
	
	/**
	 * Not created here; getSetting returns null until some caller passes an instance to
	 * setSetting.
	 */
	public static Setting setting;
	public static int time = 0;
	public static String uid;
	public static String tocken;
    public static String user_name;
	public static Setting getSetting() {
		
		return setting;
	}
	public static void setSetting(Setting setting) {
		Setting.setting = setting;
	}
	public static int getTime() {
		return time;
	}
	public static void setTime(int time) {
		Setting.time = time;
	}
	public static String getUid() {
		return uid;
	}
	public static void setUid(String uid) {
		Setting.uid = uid;
	}
	public static String getTocken() {
		return tocken;
	}
	public static void setTocken(String tocken) {
		Setting.tocken = tocken;
	}
	public static String getUser_name() {
		return user_name;
	}
	public static void setUser_name(String user_name) {
		Setting.user_name = user_name;
	}
   
}
