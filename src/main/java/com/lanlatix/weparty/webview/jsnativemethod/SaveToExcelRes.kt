/*
 * Response body holding a result code and a nullable file path, serialized by Gson.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SaveToExcelRes(
    @SerializedName("result")
    private var result:Int,
    @SerializedName("filePath")
    private var filePath: String?
)
