/*
 * Callback for a picked duration, given as a number plus its display label.
 */
package com.lanlatix.weparty.party.dialog

interface DurationSelectListener {

    fun onDurationSelected(duration: Long, label: String)
}
