/*
 * Makes spreadsheet export callable through one object that is both the module and the export
 * contract, forwarding each call to the service getService returns; emptyService builds this
 * module's fallback implementation.
 */
package com.lanlatix.weparty.module.excel

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.excel.ExcelRow
import app.common.base.Result2

object ExcelModule : BaseDynamicModule<IExcelService>(IExcelService::class), IExcelService {
    override fun getModuleName(): String =
        "excel"

    override fun emptyService(): ServiceProvider<IExcelService> {
        return object : IExcelService {
            override fun getService(): ServiceProvider<IExcelService>? = null

            override suspend fun exportExcel(
                fileName: String,
                sheetName: String,
                rows: List<ExcelRow>
            ): Result2<String> {
                // Export in the fallback never writes a file, so callers see AABModuleNotInitError
                // as an ordinary Failed result.
                return Result2.Failed(AABModuleNotInitError())
            }
        }
    }
    override suspend fun exportExcel(
        fileName: String,
        sheetName: String,
        rows: List<ExcelRow>
    ): Result2<String> = getService().exportExcel(fileName, sheetName, rows)
}
