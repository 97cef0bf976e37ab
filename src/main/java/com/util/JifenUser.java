/*
 * Holds id, all_add_jifen and jifen as strings; only jifen has a getter, the other two only
 * setters.
 */
package com.util;

/**
 * 用户积分
 */
public class JifenUser {
	private String id;
	private String all_add_jifen;
	private String jifen;
	public void setId(String id) {
		this.id = id;
	}
	public void setAll_add_jifen(String all_add_jifen) {
		this.all_add_jifen = all_add_jifen;
	}
	public String getJifen() {
		return jifen;
	}
	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
}
