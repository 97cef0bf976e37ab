/*
 * Reuses the parent's brand picker and sets result_code to 1.
 */
package com.other;

import com.util.Car_Brand_ins;

/**
 * 保养套餐选车辆品牌：与 Car_Brand_ins 同一列表，结果码 1
 */
public class Car_Brand3 extends Car_Brand_ins {
	{
		result_code = 1;
	}
}
