/*
 * Holder for a single String, p_name, with a getter and setter.
 */
package com.bean;

public class Province_Name {
	private String p_name;

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	
}
