/*
 * Parsed preview outcome, where path and uri are null unless resultCode is RESULT_OK.
 */
package com.lanlatix.weparty.imageselect.selectpreview

data class SelectPreviewResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?
)
