/*
 * Reuses the profession picker with company extras and result_code 8.
 */
package com.util;

/**
 * 注册时选单位名称：与职业同一选择页，读 company_sql，结果码 8 (company_name, company_serverid)
 */
public class CompanyName extends profession {
	{
		sql_extra = "company_sql";
		name_extra = "company_name";
		id_extra = "company_serverid";
		result_code = 8;
	}
}
