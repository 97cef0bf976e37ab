/*
 * Pairs a person_info string with an ArrayList of UserInfo records, stored and returned as the
 * same list object.
 */
package com.bean;

import java.util.ArrayList;

/**
 * 获取用户信息
 *
 */
public class User {
	private String person_info;
	private ArrayList<UserInfo> me_info;
	public String getPerson_info() {
		return person_info;
	}
	public void setPerson_info(String person_info) {
		this.person_info = person_info;
	}
	public ArrayList<UserInfo> getMe_info() {
		return me_info;
	}
	public void setMe_info(ArrayList<UserInfo> me_info) {
		this.me_info = me_info;
	}
}
