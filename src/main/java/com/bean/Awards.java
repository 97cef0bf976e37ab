/*
 * Holder for three strings, imgs, imgsid and name, each read and written through its own getter
 * and setter.
 */
package com.bean;

public class Awards {
	private String imgs;
	private String imgsid;
	private String name;
	public String getImgs() {
		return imgs;
	}
	public void setImgs(String imgs) {
		this.imgs = imgs;
	}
	public String getImgsid() {
		return imgsid;
	}
	public void setImgsid(String imgsid) {
		this.imgsid = imgsid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
