/*
 * Response model whose "success" flag is true by constructor default.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RaldeRexAddUserRes(
    @SerializedName("success")
    val success: Boolean = true,
)
