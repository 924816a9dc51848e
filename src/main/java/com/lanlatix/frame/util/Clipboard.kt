package com.lanlatix.frame.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the clipboard under [label]; false when there is no clipboard. */
fun copyToClipboard(label: String, text: String): Boolean {
    val clipboard = AppManager.getSystemService<ClipboardManager>(Context.CLIPBOARD_SERVICE) ?: return false
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    return true
}

/** Puts this text on the clipboard under [label]. */
@JvmName("copyTextToClipboard")
fun String.copyToClipboard(label: String): Boolean = copyToClipboard(label, this)
