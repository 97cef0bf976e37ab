/*
 * Holds one record as a set of String fields. Each field is read and written through its own
 * get/set pair, with no checks, conversion or derived values. No constructor is declared, so the
 * default no-argument one leaves every field null until a setter runs, and setters may be called
 * in any order. Codes, times, amounts and image references are all kept as text, so parsing, range
 * checks and the meaning of each code belong to the code that fills or reads the object. equals,
 * hashCode and toString are not overridden, so two instances with the same field values compare
 * unequal.
 */
package com.evsano;

/**
 * Accessor names are get or set plus the field name with its first letter capitalised. JavaBeans
 * introspection therefore derives property names identical to the field names, for example
 * getZhifu_state gives property zhifu_state. Renaming a field's accessors changes that property
 * name for any code that maps values by it.
 */
public class YanBaoDingdan {
  /**
   * Kept as a String, so an identifier like "007" keeps its leading zeros; nothing in this class
   * checks it for uniqueness or null.
   */
  private String id ;//延保单编号
  private String wangdian_code ;//网点编码
  private String wangdian_name ;//网点名称
  private String name ;//产品名称
  /**
   * The listed codes are not enforced: setZhifu_state accepts any String, including null or "5".
   * Because the value is text, "1" and "01" count as different states.
   */
  private String zhifu_state ;//支付状态 0未支付 1已支付 2申请中 3申请通过  4申请驳回
  /**
   * No fixed set of values is applied here; whatever text the caller stores comes back unchanged
   * from getIs_fapiao.
   */
  private String is_fapiao ;// 是否索要发票
 
  	private String remark;//备注
  	
  	
	/**
	 * 支付状态 0未支付 1已支付 2申请中 3申请通过  4申请驳回
	 */
	public String getZhifu_state() {
		return zhifu_state;
	}

	/**
	 * Stores the value as given and touches no other field, so zhifu_time and zhifu_sn stay as
	 * they were when the state changes.
	 */
	public void setZhifu_state(String zhifu_state) {
		this.zhifu_state = zhifu_state;
	}

	public String getIs_fapiao() {
		return is_fapiao;
	}

	public void setIs_fapiao(String is_fapiao) {
		this.is_fapiao = is_fapiao;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Times in this class, such as admin_time, addtime and zhifu_time, are plain text with no
	 * format checked. Sorting them as Strings only follows time order when every writer uses the
	 * same fixed-width layout.
	 */
	private String admin_time ;// 处理完成时间
	private String xiaoshou_user;//销售人员 姓名
	private String tel ;//买车人电话 
	/**
	 * xinshi_card_img, licheng_img and shenfen_card_img hold only a String; the class never loads,
	 * opens or checks what that String refers to.
	 */
	private String xinshi_card_img ;//行驶证照片
	private String zhifu_sn ;//支付流水号
	/**
	 * Amounts such as order_price, car_price and zhifu_price are text, so any arithmetic needs
	 * parsing by the caller. "12.50" and "12.5" are unequal Strings even though they name the same
	 * number.
	 */
	private String order_price ;//价格
	private String new_car_price_code ;//新车价格编码
	private String car_code ;//车辆编码
	private String driving_type ;//驱动方式
	private String car_type ;//车型
	private String addtime ;//添加时间
	
	public String getAdmin_time() {
		return admin_time;
	}

	public void setAdmin_time(String admin_time) {
		this.admin_time = admin_time;
	}

	public String getXiaoshou_user() {
		return xiaoshou_user;
	}

	public void setXiaoshou_user(String xiaoshou_user) {
		this.xiaoshou_user = xiaoshou_user;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getXinshi_card_img() {
		return xinshi_card_img;
	}

	public void setXinshi_card_img(String xinshi_card_img) {
		this.xinshi_card_img = xinshi_card_img;
	}

	public String getZhifu_sn() {
		return zhifu_sn;
	}

	public void setZhifu_sn(String zhifu_sn) {
		this.zhifu_sn = zhifu_sn;
	}

	public String getOrder_price() {
		return order_price;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}

	public String getNew_car_price_code() {
		return new_car_price_code;
	}

	public void setNew_car_price_code(String new_car_price_code) {
		this.new_car_price_code = new_car_price_code;
	}

	public String getCar_code() {
		return car_code;
	}

	public void setCar_code(String car_code) {
		this.car_code = car_code;
	}

	public String getDriving_type() {
		return driving_type;
	}

	public void setDriving_type(String driving_type) {
		this.driving_type = driving_type;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	private String xiaoshou_time ;//销售时间
	private String product_class;//产品级别
	private String papers_type; //证件类型
	private String zhidan_time;//制单时间
	/**
	 * Mileage values are held as text. Comparing cruuent_mi with a limit such as car_bao_lichen
	 * needs numeric parsing, because as Strings "900" sorts after "1000".
	 */
	private String cruuent_mi;//车当前公里数
	private String car_bao_year;//买车保修年限
	private String zhidan_user;// 制单人
	/**
	 * As with the other coded fields, only the text is stored; a value other than 1 or 2 passes
	 * through setUser_type unchanged.
	 */
	private String user_type ;//操作人类型  1 销售操作   2 维修商
	private String zhifu_time ;//支付时间
	private String mianpei_lichen;//免赔公里数
	private String car_bao_lichen;//保修公里数
	private String car_price;//原车价格
	private String  licheng_img ;//里程照片
	
	private String  admin_remark ;//管理备注
	private String  email;
	private String zhizhi_pingzhen ; //制纸凭证
	private String  youji_address ;//邮寄地址
	/**
	 * The 0/1 meaning exists only in the comment; the class never reads this value itself.
	 */
	private String xiaoshou_type ;//销售类型 0 网店销售  1 经销商销售
	private String  output ; //排量
	
	public String getXiaoshou_time() {
		return xiaoshou_time;
	}

	public void setXiaoshou_time(String xiaoshou_time) {
		this.xiaoshou_time = xiaoshou_time;
	}

	public String getProduct_class() {
		return product_class;
	}

	public void setProduct_class(String product_class) {
		this.product_class = product_class;
	}

	public String getPapers_type() {
		return papers_type;
	}

	public void setPapers_type(String papers_type) {
		this.papers_type = papers_type;
	}

	public String getZhidan_time() {
		return zhidan_time;
	}

	public void setZhidan_time(String zhidan_time) {
		this.zhidan_time = zhidan_time;
	}

	public String getCruuent_mi() {
		return cruuent_mi;
	}

	public void setCruuent_mi(String cruuent_mi) {
		this.cruuent_mi = cruuent_mi;
	}

	public String getCar_bao_year() {
		return car_bao_year;
	}

	public void setCar_bao_year(String car_bao_year) {
		this.car_bao_year = car_bao_year;
	}

	public String getZhidan_user() {
		return zhidan_user;
	}

	public void setZhidan_user(String zhidan_user) {
		this.zhidan_user = zhidan_user;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getZhifu_time() {
		return zhifu_time;
	}

	public void setZhifu_time(String zhifu_time) {
		this.zhifu_time = zhifu_time;
	}

	public String getMianpei_lichen() {
		return mianpei_lichen;
	}

	public void setMianpei_lichen(String mianpei_lichen) {
		this.mianpei_lichen = mianpei_lichen;
	}

	public String getCar_bao_lichen() {
		return car_bao_lichen;
	}

	public void setCar_bao_lichen(String car_bao_lichen) {
		this.car_bao_lichen = car_bao_lichen;
	}

	public String getCar_price() {
		return car_price;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public String getLicheng_img() {
		return licheng_img;
	}

	public void setLicheng_img(String licheng_img) {
		this.licheng_img = licheng_img;
	}

	public String getWangdian_code() {
		return wangdian_code;
	}

	public void setWangdian_code(String wangdian_code) {
		this.wangdian_code = wangdian_code;
	}

	public String getAdmin_remark() {
		return admin_remark;
	}

	public void setAdmin_remark(String admin_remark) {
		this.admin_remark = admin_remark;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getZhizhi_pingzhen() {
		return zhizhi_pingzhen;
	}

	public void setZhizhi_pingzhen(String zhizhi_pingzhen) {
		this.zhizhi_pingzhen = zhizhi_pingzhen;
	}

	public String getYouji_address() {
		return youji_address;
	}

	public void setYouji_address(String youji_address) {
		this.youji_address = youji_address;
	}

	public String getXiaoshou_type() {
		return xiaoshou_type;
	}

	public void setXiaoshou_type(String xiaoshou_type) {
		this.xiaoshou_type = xiaoshou_type;
	}

	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}
	
	private String mianpeiqi ;//免赔期
	private String shenfen_card_img ;//身份证照 人+证+身份证
	private String zip_code ;//  邮编

	private String yanbao_type;//产品类别
	
	
	//    0未审核 1通过 2过期 3 驳回
	private String state ;

	
	
	public String getMianpeiqi() {
		return mianpeiqi;
	}

	public void setMianpeiqi(String mianpeiqi) {
		this.mianpeiqi = mianpeiqi;
	}

	public String getShenfen_card_img() {
		return shenfen_card_img;
	}

	public void setShenfen_card_img(String shenfen_card_img) {
		this.shenfen_card_img = shenfen_card_img;
	}

	public String getZip_code() {
		return zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public String getYanbao_type() {
		return yanbao_type;
	}

	public void setYanbao_type(String yanbao_type) {
		this.yanbao_type = yanbao_type;
	}

	/**
	 * state and zhifu_state are separate fields with no code linking them. Setting one leaves the
	 * other untouched, so keeping them consistent falls to callers.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * car_brand is declared further down. A method body may use an instance field declared later
	 * in the class, so this ordering compiles, and moving declarations does not change behaviour.
	 */
	public String getCar_brand() {
		return car_brand;
	}

	public void setCar_brand(String car_brand) {
		this.car_brand = car_brand;
	}

	public String getAddcar_time() {
		return addcar_time;
	}

	public void setAddcar_time(String addcar_time) {
		this.addcar_time = addcar_time;
	}

	public String getMianpei_yue() {
		return mianpei_yue;
	}

	public void setMianpei_yue(String mianpei_yue) {
		this.mianpei_yue = mianpei_yue;
	}

	private String car_brand ;//车辆品牌
	private String addcar_time;//上牌时间
	private String mianpei_yue ;//免赔月数
     
	
	
	
	public String getZhifu_user() {
		return zhifu_user;
	}

	public void setZhifu_user(String zhifu_user) {
		this.zhifu_user = zhifu_user;
	}

	public String getShiyong_xinzhi() {
		return shiyong_xinzhi;
	}

	public void setShiyong_xinzhi(String shiyong_xinzhi) {
		this.shiyong_xinzhi = shiyong_xinzhi;
	}

	private String zhifu_user ; //支付人
	private String shiyong_xinzhi;//使用性质
	private String yongtu ; //用途
	private String plate_number ; //车牌号码
	/**
	 * Stored as the text code and never mapped to a boolean, so "1", "0" and any other String all
	 * pass through the setter.
	 */
	private String gear_box ;//变速箱  1、自动 0、手动
	private String peichang_xiane ;//赔偿限额
	private String xiaoshou_end_time ;//销售结束时间
	private String car_user_name; //车主姓名
	private String zhifu_price ; //支付的价格
	private String baoxiu_qudao ;// 保修渠道
	private String jiezhi_time ; //截止时间
	private String new_car_price;//新车价格
	private String factory_type ; // 车商厂家
	/**
	 * Follows the same pattern as gear_box: the 0/1 meaning lives only in the comment, and the
	 * setter keeps any other text as given.
	 */
	private String intake ; //进气方式 0自然  1 涡轮增压
	/**
	 * A count kept as text; to increment it, a caller must parse the value and write back a new
	 * String.
	 */
	private String baoxiu_num ; //保养次数
	private String zhifu_type ;//支付类型
	private String xiaoshou_price ;//销售的金额
	private String address;//  地区
	
	private String product_code ; //产品编码
	private String jiezhi_lichen; //到期公里数
	/**
	 * admin_id and mid are independent text values with no link to any user object held here;
	 * setting one never fills or clears the other.
	 */
	private String admin_id;//终审核用户id
	private String papers_num ;    //证件编码
	private String mid;//用户id
	private String fapiao_taitou ; //发票抬头
	private String engine_num; // 引擎号码


	
	
	public String getFapiao_taitou() {
		return fapiao_taitou;
	}
	public void setFapiao_taitou(String fapiao_taitou) {
		this.fapiao_taitou = fapiao_taitou;
	}
	public String getEngine_num() {
		return engine_num;
	}
	public void setEngine_num(String engine_num) {
		this.engine_num = engine_num;
	}
	public String getYongtu() {
		return yongtu;
	}
	public void setYongtu(String yongtu) {
		this.yongtu = yongtu;
	}
	public String getPlate_number() {
		return plate_number;
	}
	public void setPlate_number(String plate_number) {
		this.plate_number = plate_number;
	}
	public String getGear_box() {
		return gear_box;
	}
	public void setGear_box(String gear_box) {
		this.gear_box = gear_box;
	}
	public String getId() {
		return id;
	}
	/**
	 * Replaces the id with no check for null or duplicates, so the same instance can be given a
	 * different id at any time.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getWangdian_name() {
		return wangdian_name;
	}
	public void setWangdian_name(String wangdian_name) {
		this.wangdian_name = wangdian_name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPeichang_xiane() {
		return peichang_xiane;
	}
	public void setPeichang_xiane(String peichang_xiane) {
		this.peichang_xiane = peichang_xiane;
	}
	public String getXiaoshou_end_time() {
		return xiaoshou_end_time;
	}
	public void setXiaoshou_end_time(String xiaoshou_end_time) {
		this.xiaoshou_end_time = xiaoshou_end_time;
	}
	public String getCar_user_name() {
		return car_user_name;
	}
	public void setCar_user_name(String car_user_name) {
		this.car_user_name = car_user_name;
	}
	/**
	 * zhifu_price is stored separately from order_price and xiaoshou_price, and none of them is
	 * computed from another, so each must be set on its own.
	 */
	public String getZhifu_price() {
		return zhifu_price;
	}
	public void setZhifu_price(String zhifu_price) {
		this.zhifu_price = zhifu_price;
	}
	public String getBaoxiu_qudao() {
		return baoxiu_qudao;
	}
	public void setBaoxiu_qudao(String baoxiu_qudao) {
		this.baoxiu_qudao = baoxiu_qudao;
	}
	public String getJiezhi_time() {
		return jiezhi_time;
	}
	/**
	 * Not derived from addcar_time, car_bao_year or xiaoshou_time; the caller supplies the
	 * finished value directly.
	 */
	public void setJiezhi_time(String jiezhi_time) {
		this.jiezhi_time = jiezhi_time;
	}
	public String getNew_car_price() {
		return new_car_price;
	}
	public void setNew_car_price(String new_car_price) {
		this.new_car_price = new_car_price;
	}
	public String getFactory_type() {
		return factory_type;
	}
	public void setFactory_type(String factory_type) {
		this.factory_type = factory_type;
	}
	public String getIntake() {
		return intake;
	}
	public void setIntake(String intake) {
		this.intake = intake;
	}
	public String getBaoxiu_num() {
		return baoxiu_num;
	}
	public void setBaoxiu_num(String baoxiu_num) {
		this.baoxiu_num = baoxiu_num;
	}
	public String getZhifu_type() {
		return zhifu_type;
	}
	public void setZhifu_type(String zhifu_type) {
		this.zhifu_type = zhifu_type;
	}
	public String getXiaoshou_price() {
		return xiaoshou_price;
	}
	public void setXiaoshou_price(String xiaoshou_price) {
		this.xiaoshou_price = xiaoshou_price;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getProduct_code() {
		return product_code;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public String getJiezhi_lichen() {
		return jiezhi_lichen;
	}
	/**
	 * Stored as given; nothing here adds a coverage distance to cruuent_mi to produce this value.
	 */
	public void setJiezhi_lichen(String jiezhi_lichen) {
		this.jiezhi_lichen = jiezhi_lichen;
	}
	public String getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}
	public String getPapers_num() {
		return papers_num;
	}
	public void setPapers_num(String papers_num) {
		this.papers_num = papers_num;
	}
	public String getMid() {
		return mid;
	}
	/**
	 * Like every setter here, this copies only the reference. String is immutable, so the stored
	 * value cannot change unless a setter is called again.
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}
    
    
}
