/*
 * Orders ProductInfo objects by the pinyin spelling of their names, comparing the converted
 * strings lexicographically; any other object type fails the casts.
 */
package com.fenvavia;

import com.bean.ProductInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		ProductInfo v1 = (ProductInfo) o1;
		ProductInfo v2 = (ProductInfo) o2;

		//比较两个字符串都转化为各自的拼音字符串
		String str1 = PingYinUtil.getPingYin(v1.getName());
		String str2 = PingYinUtil.getPingYin(v2.getName());
		return str1.compareTo(str2);
	}
}
