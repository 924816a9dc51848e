/*
 * Payload holding the isDebug flag, serialized under that same JSON key.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.SerializedName

data class EnvInfo(@SerializedName(value = "isDebug") val isDebug: Boolean)
