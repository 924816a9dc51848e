/*
 * Callback that reports a chosen start-time option by its index and text.
 */
package com.lanlatix.weparty.party.dialog

interface StartTimeSelectListener {

    fun onStartTimeSelected(index: Int, text: String)
}
