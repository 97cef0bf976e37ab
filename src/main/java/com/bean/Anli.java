/*
 * Holds one case record as four plain string fields with getters and setters; nothing is validated
 * or converted, so add_time keeps whatever text was set.
 */
package com.bean;

/**
 * 保险吧案例
 */
public class Anli {
	private String id;
	private String anli_title;
	private String anli_ku;
	private String add_time;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAnli_title() {
		return anli_title;
	}
	public void setAnli_title(String anli_title) {
		this.anli_title = anli_title;
	}
	public String getAnli_ku() {
		return anli_ku;
	}
	public void setAnli_ku(String anli_ku) {
		this.anli_ku = anli_ku;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
