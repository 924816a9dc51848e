/*
 * Wraps the uid list that Gson writes under the key uidList.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SearchUsersRes(
    @SerializedName("uidList")
    private var uidList: List<Long>
)
