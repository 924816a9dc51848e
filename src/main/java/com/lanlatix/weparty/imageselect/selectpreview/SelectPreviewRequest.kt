/*
 * Launch arguments that SelectPreviewContract.createIntent copies into the preview activity's
 * extras.
 */
package com.lanlatix.weparty.imageselect.selectpreview

data class SelectPreviewRequest(
    val source: String,
    val path: String?,
    val uri: String?,
    val showConfirm: Boolean
)
