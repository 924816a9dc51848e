/*
 * Response of getGlobalConfig: configsMap holds each type's string list, keyed by type value.
 */
package com.lanlatix.weparty.config

import com.google.gson.annotations.SerializedName

data class GetGlobalConfigRes(
    @SerializedName("configs") var configsMap: Map<Int, List<String>> = emptyMap(),
    @SerializedName("seqid") private var seqId: Long = 0,
)
