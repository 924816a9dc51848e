/*
 * Request model carrying the page's "version" string, annotated with Must.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportWebInfoReq(
    @Must
    @SerializedName("version")
    var version: String,
)
