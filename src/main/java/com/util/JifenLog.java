/*
 * Holds one points log entry as seven string fields; only num and remark can be read back, while
 * id, addtime, mid, type and isadd only have setters.
 */
package com.util;

/**
 * 积分记录
 */
public class JifenLog {
	private String id;
	private String addtime;
	private String num;
	private String mid;
	private String type;
	private String isadd;
	private String remark;
	public void setId(String id) {
		this.id = id;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setIsadd(String isadd) {
		this.isadd = isadd;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
