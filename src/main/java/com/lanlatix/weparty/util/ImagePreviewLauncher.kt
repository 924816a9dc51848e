package com.lanlatix.weparty.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lanlatix.weparty.module.image.data.ImageItem

/**
 * Opens the full-screen image preview (image/preview/ImagePreviewActivity, which no route table
 * names) on [urls], starting at [index]; [ownerUid] is whose images they are (the preview offers
 * reporting for other users' images). The extras are the ones ImagePreviewActivity_IBinder reads.
 */
fun previewImageUris(context: Context, urls: List<String>, index: Int, ownerUid: Long) {
    if (urls.isEmpty()) return
    val intent = Intent().apply {
        component = ComponentName(context.packageName, "com.lanlatix.weparty.image.preview.ImagePreviewActivity")
        putExtra("key_image_list", ArrayList(urls.map { ImageItem(it) }))
        putExtra("key_current_index", index.coerceIn(0, urls.size - 1))
        putExtra("key_owner_uid", ownerUid)
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/** Opens the image preview on [urls] from the first one; images of no particular user. */
fun previewImages(context: Context, urls: List<String>) = previewImageUris(context, urls, 0, 0L)
