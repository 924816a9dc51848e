/*
 * Request payload read from JSON, carrying one integer under the key type.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.SerializedName

data class CurrencyReq(@SerializedName(value = "type") val type: Int)
