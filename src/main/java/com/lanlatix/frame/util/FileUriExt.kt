package com.lanlatix.frame.util

import android.net.Uri

/**
 * file:// uri of this local path; null for a null or empty path (see ImageUtils.getFileUri).
 */
fun String?.getFileUri(): Uri? = ImageUtils.getFileUri(this)
