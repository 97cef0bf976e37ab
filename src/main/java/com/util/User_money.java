/*
 * Data holder for a user's money totals and success counts, each kept as a String behind a plain
 * getter and setter with no checks or conversion.
 */
package com.util;

public class User_money {
	/**
	 * Amounts and counts are Strings, so any numeric parsing is left to callers; each field is
	 * null until set.
	 */
	private String money;
	private String id;
	private String succ_yanbao_num;
	private String succ_baoyang_num;
	private String all_add_money;
	private String succ_baoxian_num;
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSucc_yanbao_num() {
		return succ_yanbao_num;
	}
	public void setSucc_yanbao_num(String succ_yanbao_num) {
		this.succ_yanbao_num = succ_yanbao_num;
	}
	public String getSucc_baoyang_num() {
		return succ_baoyang_num;
	}
	public void setSucc_baoyang_num(String succ_baoyang_num) {
		this.succ_baoyang_num = succ_baoyang_num;
	}
	public String getAll_add_money() {
		return all_add_money;
	}
	public void setAll_add_money(String all_add_money) {
		this.all_add_money = all_add_money;
	}
	public String getSucc_baoxian_num() {
		return succ_baoxian_num;
	}
	public void setSucc_baoxian_num(String succ_baoxian_num) {
		this.succ_baoxian_num = succ_baoxian_num;
	}
}
