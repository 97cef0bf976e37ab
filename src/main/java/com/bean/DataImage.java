/*
 * Holds an image id and url as strings, with a getter for the id and setters for both.
 */
package com.bean;

/**
 * 上传图片的返回信息
 */
public class DataImage {
	private String imgid;
	private String imgurl;
	public String getImgid() {
		return imgid;
	}
	public void setImgid(String imgid) {
		this.imgid = imgid;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
