/*
 * Reply payload written to JSON as a Long count plus its integer type.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.SerializedName

data class CurrencyRes(@SerializedName(value = "count") val count: Long,
                       @SerializedName(value = "type") val type: Int)
