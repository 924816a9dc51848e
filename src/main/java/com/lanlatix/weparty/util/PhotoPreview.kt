package com.lanlatix.weparty.util

import android.app.Activity

/**
 * Opens the full-screen preview on [photos] (urls or local paths) at [index]: the same preview as
 * [previewImageUris], of photos that belong to no user (the feedback page's screenshots).
 */
fun Activity.previewPhotos(photos: List<String>, index: Int) = previewImageUris(this, photos, index, 0L)
