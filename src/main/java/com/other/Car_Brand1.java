/*
 * Reuses the parent's brand picker and sets result_code to 4.
 */
package com.other;

import com.util.Car_Brand_ins;

/**
 * 延保选车辆品牌：与 Car_Brand_ins 同一列表，结果码 4
 */
public class Car_Brand1 extends Car_Brand_ins {
	{
		result_code = 4;
	}
}
