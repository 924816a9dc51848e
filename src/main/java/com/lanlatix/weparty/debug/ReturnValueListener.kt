/*
 * Callback for debug dialogs to return a named, nullable value.
 */
package com.lanlatix.weparty.debug

fun interface ReturnValueListener {
    fun onReturnValue(name: String, value: String?)
}
