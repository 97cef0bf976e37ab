/*
 * Reuses the parent's series picker and sets result_code to 5.
 */
package com.other;

import com.util.Car_Type_ins;

/**
 * 延保选车系：与 Car_Type_ins 同一列表，结果码 5
 */
public class Car_Type1 extends Car_Type_ins {
	{
		result_code = 5;
	}
}
