/*
 * Reuses the profession picker with company extras and result_code 6.
 */
package com.util;

/**
 * 承保公司：与职业同一选择页，读 company_sql，结果码 6 (company_name, C_ServerId)
 */
public class company extends profession {
	{
		sql_extra = "company_sql";
		name_extra = "company_name";
		id_extra = "C_ServerId";
		result_code = 6;
	}
}
