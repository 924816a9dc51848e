/*
 * Holds a single success flag, which Gson writes under the JSON key "success" and toString prints.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

internal data class DatePickerResult(
    @SerializedName("success") private val success: Boolean
) {
    override fun toString(): String = "DatePickerRes(success=$success)"
}
