/*
 * Orders CarBrand objects by the pinyin spelling of their brand strings, comparing the converted
 * text lexicographically with String.compareTo.
 */
package com.fenvavia;

import com.bean.CarBrand;

import java.util.Comparator;

public class PinyinComparator1 implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		CarBrand v1 = (CarBrand) o1;
		CarBrand v2 = (CarBrand) o2;

		//比较两个字符串都转化为各自的拼音字符串
		String str1 = PingYinUtil.getPingYin(v1.getBrand());
		String str2 = PingYinUtil.getPingYin(v2.getBrand());
		return str1.compareTo(str2);
	}
}
