package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName
import app.excel.ExcelRow

/**
 * {
 *  fileName: "abc.xlsx",
 *  data: []
 * }
 */
data class SaveToExcelReq(
    @SerializedName("fileName")
    var fileName: String,
    @SerializedName("sheetName")
    var sheetName: String,
    @SerializedName("data")
    var data: List<ExcelRow>
)
