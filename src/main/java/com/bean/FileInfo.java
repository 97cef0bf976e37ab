/*
 * Holds the id, name and url of an uploaded file as strings; only the url has a getter.
 */
package com.bean;

/**
 * 上传文件的返回信息
 */
public class FileInfo {
	private String fileid;
	private String filename;
	private String fileurl;
	public void setFileid(String fileid) {
		this.fileid = fileid;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
}
