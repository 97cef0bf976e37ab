/*
 * Pairs a brand id with its brand name, both stored as strings.
 */
package com.bean;

/**
 * 车辆品牌
 */
public class CarBrand {
	private String id;
	private String brand;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
}
