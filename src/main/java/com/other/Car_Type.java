/*
 * Reuses the parent's series picker and sets result_code to 2.
 */
package com.other;

import com.util.Car_Type_ins;

/**
 * 保养套餐选车系：与 Car_Type_ins 同一列表，结果码 2
 */
public class Car_Type extends Car_Type_ins {
	{
		result_code = 2;
	}
}
