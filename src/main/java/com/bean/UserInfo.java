/*
 * Data holder for one user record: thirty String fields, each with one getter and one setter and
 * no other logic, so every value defaults to null and comes back exactly as set; User keeps a list
 * of these. Several fields have a _str twin, and the birth and home values are split over several
 * fields. The class never derives, checks or combines any of them, so keeping related fields
 * consistent is up to the code that fills them.
 */
package com.bean;

/*
 * 用户返回来的数据
 * */
public class UserInfo {
	 private String uid;
     private String user_login_name;
     private String user_nickname;
     private String user_name;
     private String shengfen_card;
     /**
      * home_provin, home_city, home_area and home_address are four separate strings; setting the
      * province leaves the old city, area and address in place until those are set too.
      */
     private String home_provin;
     private String home_city;
     private String home_area;
     private String home_address;
     /**
      * Year, month and day are separate strings with no date check, so a month of "2" with a day
      * of "30" is stored as given; build and validate a date only after reading all three.
      */
     private String birth_year;
     private String birth_month;
     private String birth_day;
     /**
      * sex_str and sex are independent; a setter on one leaves the other as it was, so the two can
      * disagree if only one is updated.
      */
     private String sex_str;
     private String sex;
     /**
      * company_name_str and company_name, like company_type and company_type_str, are separate
      * fields that never update each other.
      */
     private String company_name_str;
     private String company_name;
     private String branch_name;
     private String weixin_num;
     private String zige_zhengshu;
     private String shanchang;
     /**
      * Stored without any format check.
      */
     private String user_email;
     /**
      * jifen and money are text, so parse them before arithmetic; Double.parseDouble, for one,
      * throws on null or empty input.
      */
     private String jifen;
     private String money;
     private String user_pic_assetid;
     private String z_company;
     private String company_type;
     private String presence;
     /**
      * A single string, not a list of Awards objects; nothing here converts it to or from that
      * class.
      */
     private String awards;
     private String company_type_str;
     private String state;
     
	public String getCompany_type_str() {
		return company_type_str;
	}
	public void setCompany_type_str(String company_type_str) {
		this.company_type_str = company_type_str;
	}
	public String getCompany_name_str() {
		return company_name_str;
	}
	public void setCompany_name_str(String company_name_str) {
		this.company_name_str = company_name_str;
	}
	public String getAwards() {
		return awards;
	}
	public void setAwards(String awards) {
		this.awards = awards;
	}
	public String getPresence() {
		return presence;
	}
	public void setPresence(String presence) {
		this.presence = presence;
	}
	public String getZ_company() {
		return z_company;
	}
	public void setZ_company(String z_company) {
		this.z_company = z_company;
	}

	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getCompany_type() {
		return company_type;
	}
	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}
	public String getHome_provin() {
		return home_provin;
	}
	public void setHome_provin(String home_provin) {
		this.home_provin = home_provin;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getUser_pic_assetid() {
		return user_pic_assetid;
	}
	public void setUser_pic_assetid(String user_pic_assetid) {
		this.user_pic_assetid = user_pic_assetid;
	}

	public String getZige_zhengshu() {
		return zige_zhengshu;
	}
	public void setZige_zhengshu(String zige_zhengshu) {
		this.zige_zhengshu = zige_zhengshu;
	}
	public String getUser_nickname() {
		return user_nickname;
	}
	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getWeixin_num() {
		return weixin_num;
	}
	public void setWeixin_num(String weixin_num) {
		this.weixin_num = weixin_num;
	}
	public String getBirth_year() {
		return birth_year;
	}
	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}

	public String getShanchang() {
		return shanchang;
	}
	public void setShanchang(String shanchang) {
		this.shanchang = shanchang;
	}

	public String getHome_address() {
		return home_address;
	}
	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getHome_city() {
		return home_city;
	}
	public void setHome_city(String home_city) {
		this.home_city = home_city;
	}
	public String getBirth_month() {
		return birth_month;
	}
	public void setBirth_month(String birth_month) {
		this.birth_month = birth_month;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getShengfen_card() {
		return shengfen_card;
	}
	public void setShengfen_card(String shengfen_card) {
		this.shengfen_card = shengfen_card;
	}
	public String getSex_str() {
		return sex_str;
	}
	public void setSex_str(String sex_str) {
		this.sex_str = sex_str;
	}

	public String getBirth_day() {
		return birth_day;
	}
	public void setBirth_day(String birth_day) {
		this.birth_day = birth_day;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getHome_area() {
		return home_area;
	}
	public void setHome_area(String home_area) {
		this.home_area = home_area;
	}
	public String getJifen() {
		return jifen;
	}
	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
	public String getUser_login_name() {
		return user_login_name;
	}
	public void setUser_login_name(String user_login_name) {
		this.user_login_name = user_login_name;
	}
	public String getBranch_name() {
		return branch_name;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}

     
}
