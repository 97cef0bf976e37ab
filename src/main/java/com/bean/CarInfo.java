/*
 * Data holder with fourteen String fields, each with exactly one getter and one setter and no
 * other logic, so every value defaults to null and comes back exactly as it was set. Prices and
 * sizes are kept as text, so any numeric use needs parsing by the caller.
 */
package com.bean;

/*
 * 搜索车辆实体
 * */
public class CarInfo {
   /**
    * car_price_start and car_price_end are set independently and nothing orders them; as text,
    * "100" sorts before "20", so parse both before comparing.
    */
   private String car_price_start;
   private String car_price_end;
   private String car_price_code;
   /**
    * new_car_price and the newcarprice field further down are two independent fields with separate
    * accessors; writing one leaves the other unchanged, so code must read the same one it wrote.
    */
   private String new_car_price;
   private String id;
   private String carseries;
   private String drive;
   private String cubage;
   private String name;
   private String spfactory;
   private String gearboxtype;
   private String newcarprice;
   private String enginetype;
   private String cartype;
  
public String getCartype() {
	return cartype;
}
public void setCartype(String cartype) {
	this.cartype = cartype;
}
public String getEnginetype() {
	return enginetype;
}
public void setEnginetype(String enginetype) {
	this.enginetype = enginetype;
}
public String getNewcarprice() {
	return newcarprice;
}
public void setNewcarprice(String newcarprice) {
	this.newcarprice = newcarprice;
}
public String getCar_price_start() {
	return car_price_start;
}
public void setCar_price_start(String car_price_start) {
	this.car_price_start = car_price_start;
}
public String getCar_price_end() {
	return car_price_end;
}
public void setCar_price_end(String car_price_end) {
	this.car_price_end = car_price_end;
}
public String getCar_price_code() {
	return car_price_code;
}
public void setCar_price_code(String car_price_code) {
	this.car_price_code = car_price_code;
}
public String getNew_car_price() {
	return new_car_price;
}
public void setNew_car_price(String new_car_price) {
	this.new_car_price = new_car_price;
}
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
public String getDrive() {
	return drive;
}
public void setDrive(String drive) {
	this.drive = drive;
}
public String getCubage() {
	return cubage;
}
public void setCubage(String cubage) {
	this.cubage = cubage;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getSpfactory() {
	return spfactory;
}
public void setSpfactory(String spfactory) {
	this.spfactory = spfactory;
}
public String getGearboxtype() {
	return gearboxtype;
}
public void setGearboxtype(String gearboxtype) {
	this.gearboxtype = gearboxtype;
}
}
