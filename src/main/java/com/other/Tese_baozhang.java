/*
 * Reuses the parent's selection screen with other extra keys and result_code 3.
 */
package com.other;

/**
 * 特色保障（多选）：与产品系别同一选择页，读 Baozhang_sql，结果码 3
 */
public class Tese_baozhang extends Product_xibie {
	{
		sql_extra = "Baozhang_sql";
		name_extra = "baozhang_name_array";
		id_extra = "tese_serverid_array";
		result_code = 3;
	}
}
