/*
 * Gson model of the one-link setting, read from its "show" field.
 */
package com.lanlatix.weparty.share

import com.google.gson.annotations.SerializedName

data class OneLinkShowConfig(
    @SerializedName("show")
    val show: Boolean,
)
