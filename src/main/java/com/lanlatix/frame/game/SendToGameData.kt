/*
 * Gson writes this as callback_id and data; by default a null callbackId is omitted.
 */
package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

internal data class SendToGameData(
    @SerializedName("callback_id")
    private var callbackId: String?,
    @SerializedName("data")
    private var data: Any
)
