/*
 * Data holder with twenty-nine String fields, each paired with one getter and one setter and no
 * other logic, so all values default to null and come back exactly as set. Several fields have a
 * _str twin, and premiums, server ages and server prices each have separate start and end fields.
 * The class never derives, orders or validates any of them, so callers that compare or show them
 * must keep the pairs consistent and parse numbers themselves.
 */
package com.bean;

public class Product {
	/**
	 * premiums_start and premiums_end are unlinked strings; compared as text, "100" comes before
	 * "20" because '1' sorts before '2', so parse both before checking which is larger.
	 */
	private String premiums_start;
	private String premiums_end;
	private String name;
	/**
	 * ins_type and ins_type_str are separate fields, and setting either leaves the other
	 * unchanged; the same holds for server_work, company_name and ins_class and their _str twins.
	 */
	private String ins_type;
	private String company_name;
	/**
	 * The two server_age values and their _dw siblings are four independent strings; nothing ties
	 * an age to its _dw field, so read both from the same record.
	 */
	private String server_age_end;
	private String server_age_end_dw;
	private String server_age_start_dw;
	private String tiaokuan_remark;
	private String tiaokuan_name;
	private String server_work_str;
	private String server_area;
	private String tese_server;
	private String ins_type_str;
	private String server_work;
    private String ins_xibie;
    private String company_name_str;
    private String ins_class_str;
    private String product_remark;
    private String shenhe_remark;
    private String server_age_start;
    private String ins_class;
    /**
     * Kept as raw text with no parsing or format check, like shenhe_time, so sorting by time needs
     * parsing first.
     */
    private String add_time;
    /**
     * mid and id are distinct fields with their own accessors; neither is derived from the other.
     */
    private String mid;
    private String shenhe_time;
    private String id;
    /**
     * Same shape as the premiums pair: two unlinked strings that compare as text unless parsed.
     */
    private String  server_price_start;
    private String server_price_end;
    
    private String state;
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getShenhe_remark() {
		return shenhe_remark;
	}
	public void setShenhe_remark(String shenhe_remark) {
		this.shenhe_remark = shenhe_remark;
	}

	public String getServer_price_start() {
		return server_price_start;
	}
	public void setServer_price_start(String server_price_start) {
		this.server_price_start = server_price_start;
	}
	public String getServer_price_end() {
		return server_price_end;
	}
	public void setServer_price_end(String server_price_end) {
		this.server_price_end = server_price_end;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIns_type() {
		return ins_type;
	}
	public void setIns_type(String ins_type) {
		this.ins_type = ins_type;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getPremiums_start() {
		return premiums_start;
	}
	public void setPremiums_start(String premiums_start) {
		this.premiums_start = premiums_start;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getServer_age_end() {
		return server_age_end;
	}
	public void setServer_age_end(String server_age_end) {
		this.server_age_end = server_age_end;
	}
	public String getServer_age_end_dw() {
		return server_age_end_dw;
	}
	public void setServer_age_end_dw(String server_age_end_dw) {
		this.server_age_end_dw = server_age_end_dw;
	}
	public String getTiaokuan_remark() {
		return tiaokuan_remark;
	}
	public void setTiaokuan_remark(String tiaokuan_remark) {
		this.tiaokuan_remark = tiaokuan_remark;
	}
	public String getTiaokuan_name() {
		return tiaokuan_name;
	}
	public void setTiaokuan_name(String tiaokuan_name) {
		this.tiaokuan_name = tiaokuan_name;
	}
	public String getServer_work_str() {
		return server_work_str;
	}
	public void setServer_work_str(String server_work_str) {
		this.server_work_str = server_work_str;
	}
	public String getServer_age_start_dw() {
		return server_age_start_dw;
	}
	public void setServer_age_start_dw(String server_age_start_dw) {
		this.server_age_start_dw = server_age_start_dw;
	}
	public String getServer_area() {
		return server_area;
	}
	public void setServer_area(String server_area) {
		this.server_area = server_area;
	}
	public String getTese_server() {
		return tese_server;
	}
	public void setTese_server(String tese_server) {
		this.tese_server = tese_server;
	}
	public String getIns_type_str() {
		return ins_type_str;
	}
	public void setIns_type_str(String ins_type_str) {
		this.ins_type_str = ins_type_str;
	}
	public String getServer_work() {
		return server_work;
	}
	public void setServer_work(String server_work) {
		this.server_work = server_work;
	}
	public String getIns_xibie() {
		return ins_xibie;
	}
	public void setIns_xibie(String ins_xibie) {
		this.ins_xibie = ins_xibie;
	}


	public String getCompany_name_str() {
		return company_name_str;
	}
	public void setCompany_name_str(String company_name_str) {
		this.company_name_str = company_name_str;
	}
	public String getIns_class_str() {
		return ins_class_str;
	}
	public void setIns_class_str(String ins_class_str) {
		this.ins_class_str = ins_class_str;
	}

	public String getProduct_remark() {
		return product_remark;
	}
	public void setProduct_remark(String product_remark) {
		this.product_remark = product_remark;
	}
	public String getServer_age_start() {
		return server_age_start;
	}
	public void setServer_age_start(String server_age_start) {
		this.server_age_start = server_age_start;
	}
	public String  getIns_class() {
		return ins_class;
	}
	public void setIns_class(String  ins_class) {
		this.ins_class = ins_class;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getShenhe_time() {
		return shenhe_time;
	}
	public void setShenhe_time(String shenhe_time) {
		this.shenhe_time = shenhe_time;
	}
	public String getPremiums_end() {
		return premiums_end;
	}
	public void setPremiums_end(String premiums_end) {
		this.premiums_end = premiums_end;
	}
	
}
