package com.lanlatix.weparty.webview.jsnativemethod

import app.common.base.Result2
import app.webview.callback.JsCallback
import com.lanlatix.weparty.module.excel.ExcelModule

/**
 * Writes this request's rows through the excel module and answers the page with the result code
 * and, on success, the written file's path. A missing excel module answers FAILED.
 */
internal suspend fun SaveToExcelReq.saveToExcel(callback: JsCallback<Any>) {
    val res = when (val result = ExcelModule.exportExcel(fileName, sheetName, data)) {
        is Result2.Success -> SaveToExcelRes(SaveToExcelResult.SUCCESS.result, result.data)
        is Result2.Failed -> SaveToExcelRes(SaveToExcelResult.FAILED.result, null)
    }
    callback.onSuccess(res)
}
