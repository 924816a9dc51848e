package com.lanlatix.weparty.excel

import app.common.base.Result2
import app.excel.ExcelRow

/**
 * 写入Excel
 */
interface ExcelWriter {

    /**
     * 导出excel
     * @param filePath 文件路径
     * @param sheetName 表名
     * @param data 数据列表
     */
    suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Result2<String>
}
