package com.lanlatix.weparty.config

import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.network.NetworkService

/**
 * Each request stamps seqid with the current time in milliseconds. Platform is "android" only when
 * NetworkService.instance exists; otherwise it is empty. The other fields are filled from the running
 * app.
 */
data class GetGlobalConfigReq(
    @SerializedName("configs") private val configs: List<Int> = emptyList(),
    @SerializedName("seqid") private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("versionCode") private val versionCode: Int = AppVersionHolder.versionCode,
    @SerializedName("platform") private val platform: String = if (NetworkService.instance != null) "android" else "",
    @SerializedName("packageName") private val packageName: String = AppManager.appContext.packageName,
    @SerializedName("channel") private val channel: String = ChannelResolver.resolveChannel()
)
