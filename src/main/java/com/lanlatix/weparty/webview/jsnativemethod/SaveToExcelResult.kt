/*
 * Pairs each save-to-Excel outcome with an integer code: 0 for failure, 1 for success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

enum class SaveToExcelResult(val result: Int) {
    FAILED(0), SUCCESS(1)
}
