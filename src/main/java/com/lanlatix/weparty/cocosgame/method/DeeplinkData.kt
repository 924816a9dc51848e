/*
 * Payload carrying one link string under the JSON key deeplink.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.SerializedName

data class DeeplinkData(@SerializedName(value = "deeplink") val deeplink: String)
