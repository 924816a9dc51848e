/*
 * Carries a selected date string that Gson maps to the key selectDate.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerMessage(@SerializedName("selectDate") private var date: String)
