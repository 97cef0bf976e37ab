/*
 * Holds the outer fields of an API reply. Status, info and data can be read back, while referer
 * and state only have setters; callers compare status with "1" and parse data further.
 */
package com.bean;

/**
 * 数据接口返回的外层信息
 */
public class Regist {
	private String status;
	private String info;
	private String data;
	private String referer;
	private String state;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setReferer(String referer) {
		this.referer = referer;
	}
	public void setState(String state) {
		this.state = state;
	}
}
