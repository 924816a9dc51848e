/*
 * Result of capturing a view to a file and uploading it, with the file's local path.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

data class ImageUploadResult(
    val success: Boolean,
    val imgUrl: String = "",
    val localPath: String,
)
