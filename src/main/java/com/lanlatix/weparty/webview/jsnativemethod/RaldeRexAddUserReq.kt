/*
 * Request model carrying a nullable list of already-added uids under "uidAlreadyAdded".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RaldeRexAddUserReq(
    @GsonNullable
    @SerializedName("uidAlreadyAdded")
    var uidAlreadyAdded: List<Long>?,
)
