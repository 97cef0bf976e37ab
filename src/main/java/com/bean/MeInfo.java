/*
 * Data holder whose twelve String fields each have one getter and one setter and nothing else, so
 * values default to null and come back exactly as set; Datainfo keeps a list of these. Every field
 * also appears under the same name in UserInfo, but no code here converts between the two.
 */
package com.bean;

/**
 * 用户解析出来的数据
 *
 */
public class MeInfo {
	private String uid;
     private String user_login_name;
     private String user_nickname;
     private String user_name;
     private String shengfen_card;
     /**
      * jifen and money are text, so parse them before arithmetic; nothing here guarantees they are
      * numeric or non-null.
      */
     private String jifen;
     private String money;
	/**
	 * sex_str and sex are set separately and never kept in step, so updating one leaves the other
	 * stale until it is set as well.
	 */
	private String sex_str;
	private String sex;
	private String user_pic_assetid;
	private String shanchang;
	private String state;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUser_login_name() {
		return user_login_name;
	}
	public void setUser_login_name(String user_login_name) {
		this.user_login_name = user_login_name;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getShengfen_card() {
		return shengfen_card;
	}
	public void setShengfen_card(String shengfen_card) {
		this.shengfen_card = shengfen_card;
	}
	public String getJifen() {
		return jifen;
	}
	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getSex_str() {
		return sex_str;
	}
	public void setSex_str(String sex_str) {
		this.sex_str = sex_str;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getUser_pic_assetid() {
		return user_pic_assetid;
	}
	public void setUser_pic_assetid(String user_pic_assetid) {
		this.user_pic_assetid = user_pic_assetid;
	}
	public String getShanchang() {
		return shanchang;
	}
	public void setShanchang(String shanchang) {
		this.shanchang = shanchang;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

     
}
