/*
 * Contract for exporting rows to a named sheet in a named file, with a String result wrapped in
 * Result2.
 */
package com.lanlatix.weparty.module.excel

import com.lanlatix.frame.aab.ServiceProvider
import app.excel.ExcelRow
import app.common.base.Result2

interface IExcelService : ServiceProvider<IExcelService> {
    suspend fun exportExcel(fileName: String, sheetName: String, rows: List<ExcelRow>): Result2<String>
}
