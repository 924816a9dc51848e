/*
 * Describes an email to send; the sender address, password, subject and description are marked
 * Must, while filePath is optional and defaults to null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SendEmailReq(
    @SerializedName("senderEmail")
    @field:Must
    var senderEmail: String,

    @SerializedName("senderPassword")
    @field:Must
    var senderPassword: String,

    @SerializedName("subject")
    @field:Must
    var subject: String,

    @SerializedName("description")
    @field:Must
    var description: String,

    @SerializedName("filePath")
    var filePath: String? = null
)
