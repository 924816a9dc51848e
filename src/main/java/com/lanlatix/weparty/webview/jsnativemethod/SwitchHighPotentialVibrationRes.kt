/*
 * Holds an open flag that Gson maps to the key open.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SwitchHighPotentialVibrationRes(@SerializedName("open") private val open: Boolean)
