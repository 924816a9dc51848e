/*
 * Request to set a key-value entry within a scope; only value may be null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class KVStorageSetReq(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("scope")
    val scope: String
)
