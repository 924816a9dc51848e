package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.SerializedName

/**
 * Represents a single host node with a weight.
 *
 * @property host The hostname or IP address of the node.
 * @property weight The weight value of the node.
 */
data class HostNode(
    @SerializedName("host") val host: String,
    @SerializedName("weight") val weight: Int,
    /** The optional user bucket value. */
    @SerializedName("user_bucket")
    private val userBucket: Int? = null,
)
