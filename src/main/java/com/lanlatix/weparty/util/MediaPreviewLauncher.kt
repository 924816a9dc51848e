package com.lanlatix.weparty.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lanlatix.weparty.module.image.data.VideoItem

/**
 * Opens the full-screen image preview from an activity on [urls] at [index]; [ownerUid] is whose
 * images they are (see [previewImageUris]).
 */
fun Activity.previewImageList(urls: ArrayList<String>, index: Int, ownerUid: Long) =
    previewImageUris(this, urls, index, ownerUid)

/**
 * Opens the full-screen video preview (image/preview/VideoPreviewActivity, which no route table
 * names) on [videos], starting at [index]; [ownerUid] is whose videos they are. The extras are the
 * ones VideoPreviewActivity_IBinder reads.
 */
fun previewVideos(context: Context, videos: ArrayList<VideoItem>, index: Int, ownerUid: Long) {
    if (videos.isEmpty()) return
    val intent = Intent().apply {
        component = ComponentName(context.packageName, "com.lanlatix.weparty.image.preview.VideoPreviewActivity")
        putExtra("key_video_list", videos as java.io.Serializable)
        putExtra("key_current_index", index.coerceIn(0, videos.size - 1))
        putExtra("key_owner_uid", ownerUid)
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

fun Activity.previewVideos(videos: ArrayList<VideoItem>, index: Int, ownerUid: Long) =
    previewVideos(this, videos, index, ownerUid)
