/*
 * Pairs a resource id with its version, serialized as resourceId and version.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

/**
 * Gson body with a room id and packet id sent as redPacketId.
 */
data class GiftVersion(
    @SerializedName("resourceId")
    private val id: Long,
    @SerializedName("version")
    private val version: Long
)
