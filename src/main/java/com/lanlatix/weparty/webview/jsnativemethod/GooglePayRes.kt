/*
 * Holds a success flag that Gson maps to the key success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GooglePayRes(@SerializedName("success") private val success: Boolean)
