/*
 * Gson request model holding a method name, a minimum version code and a string-to-string params
 * map, each under a JSON key equal to its property name.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CommonMethodReq(
    @SerializedName("method")
    var method: String,
    @SerializedName("minVersionCode")
    var minVersionCode: Int,
    @SerializedName("params")
    var params: Map<String, String>,
)
