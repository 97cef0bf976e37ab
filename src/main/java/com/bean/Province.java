/*
 * Holds a region row: an integer id, which is 0 until set, and a name.
 */
package com.bean;

/**
 * 地区表 ycc_region 的一行
 */
public class Province {
	private int id;
	private String name;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
