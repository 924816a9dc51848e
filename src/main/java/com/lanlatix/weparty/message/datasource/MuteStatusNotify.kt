/*
 * Gson-mapped payload holding one flag read from the isAllMuted key.
 */
package com.lanlatix.weparty.message.datasource

import com.google.gson.annotations.SerializedName

data class MuteStatusNotify(
    @SerializedName("isAllMuted")
    var isAllMuted: Boolean
)
