/*
 * Plain holder for a user's points data, with two string fields, jifen_log and user_jifen, each
 * with a getter and setter.
 */
package com.util;

/**
  * 用户积分数据返回
  */

public class JifenData {

	private String jifen_log;

	private String user_jifen;

	public String getJifen_log() {
		return jifen_log;
	}

	public void setJifen_log(String jifen_log) {
		this.jifen_log = jifen_log;
	}

	public String getUser_jifen() {
		return user_jifen;
	}

	public void setUser_jifen(String user_jifen) {
		this.user_jifen = user_jifen;
	}

	
	
}
