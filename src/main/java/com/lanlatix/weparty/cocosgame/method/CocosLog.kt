/*
 * Holds a log request that Gson decodes from the keys tag, msg and xlog; any of the three may be
 * null.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosLog(
    @GsonNullable
    @SerializedName("tag")
    val tag: String?,
    @GsonNullable
    @SerializedName("msg")
    val msg: String?,
    @GsonNullable
    @SerializedName("xlog")
    val xlog: Boolean?,
)
