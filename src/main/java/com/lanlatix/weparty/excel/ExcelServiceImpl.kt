/*
 * Provides Excel export as an IExcelService by passing each exportExcel call to the shared, lazily
 * created ExcelManager and returning its result unchanged.
 */
package com.lanlatix.weparty.excel

import app.common.base.Result2
import app.excel.ExcelRow

import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.excel.IExcelService

class ExcelServiceImpl : IExcelService {
    override fun getService(): ServiceProvider<IExcelService> = this

    override suspend fun exportExcel(
        filePath: String,
        sheetName: String,
        data: List<ExcelRow>
    ): Result2<String> {
      return excelManager.value.save(filePath, sheetName, data)
    }
}
