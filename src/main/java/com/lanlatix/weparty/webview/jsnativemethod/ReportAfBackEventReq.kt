/*
 * Request carrying an event name, marked Must, and a params map from string keys to arbitrary
 * values.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportAfBackEventReq(
    @SerializedName("event_name")
    @field:Must
    var eventName: String,

    @SerializedName("params")
    var params: Map<String, Any>
)
