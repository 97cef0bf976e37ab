/*
 * Holds one dictionary row of four strings: a type id, a value, a display name and a server id,
 * each passed through its getter and setter unchanged.
 */
package com.bean;

/**
 * 本地字典表 product_info 的一行
 */
public class ProductInfo {
	private String type_id;
	private String value;
	private String name;
	private String server_id;
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getServer_id() {
		return server_id;
	}
	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}
}
