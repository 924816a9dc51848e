/*
 * Gson request for reading a stored key; defaultValue may be null, and scope selects plain or
 * per-user storage.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class KVStorageGetReq(
    @SerializedName("key") val key: String,
    @SerializedName("defaultValue") val defaultValue: String?,
    @SerializedName("scope") val scope: String
)
