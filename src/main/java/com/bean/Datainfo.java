/*
 * Groups a token string, a person_info string and a list of MeInfo records; the setter stores the
 * caller's list itself, so later changes through either reference are shared.
 */
package com.bean;

import java.util.List;

/**
 * 用户中的返回数据
 *
 */
public class Datainfo {
	private String token;
 private String person_info;//公司名称及id
 private List<MeInfo> meifoList;
public List<MeInfo> getMeifoList() {
	return meifoList;
}
public void setMeifoList(List<MeInfo> meifoList) {
	this.meifoList = meifoList;
}
public String getPerson_info() {
	return person_info;
}
public void setPerson_info(String person_info) {
	this.person_info = person_info;
}
public String getToken() {
	return token;
}
public void setToken(String token) {
	this.token = token;
}
}
