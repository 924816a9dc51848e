package com.lanlatix.weparty.videoselect.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.util.AppManager
import videomodel.VideoItem

/**
 * What the video picker's view model publishes: the device's videos, or why they could not be read.
 */
typealias LocalVideoInfo = Result2<List<VideoItem>>

/**
 * Reads the device's videos for the video picker, newest first.
 */
internal object Utils {

    fun loadVideos(): LocalVideoInfo {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
        )
        return try {
            AppManager.getAppContext().contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            ).use { cursor ->
                val videos = ArrayList<VideoItem>()
                while (cursor != null && cursor.moveToNext()) {
                    val path = cursor.getString(1)
                    if (path.isNullOrEmpty()) continue
                    val id = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString()
                    videos.add(VideoItem(id.toInt(), path, uri, cursor.getInt(2), cursor.getLong(3)))
                }
                Result2.Success(videos)
            }
        } catch (e: Exception) {
            Result2.Failed(DownloadError(e.toString(), exception = e))
        }
    }
}
