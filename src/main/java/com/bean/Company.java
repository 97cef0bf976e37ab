/*
 * Holds an integer s_id, which is 0 until set, and a name.
 */
package com.bean;

/**
 * 注册信息表 regist_info 的一行
 */
public class Company {
	private int s_id;
	private String name;
	public int getS_id() {
		return s_id;
	}
	public void setS_id(int s_id) {
		this.s_id = s_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
