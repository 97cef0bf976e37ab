/*
 * Pairs an id with a car series name, both stored and returned unchanged as strings.
 */
package com.bean;

/**
 * 车系
 */
public class CarType {
	private String id;
	private String carseries;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCarseries() {
		return carseries;
	}
	public void setCarseries(String carseries) {
		this.carseries = carseries;
	}
}
