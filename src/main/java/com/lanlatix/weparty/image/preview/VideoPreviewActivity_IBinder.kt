/*
 * Copies the launch extras from the activity's intent into its video list, start index and owner
 * uid fields; when there is no intent, each field keeps its current value.
 */
package com.lanlatix.weparty.image.preview

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.image.data.VideoItem

class VideoPreviewActivity_IBinder : RouterInjector {
    // Numeric extras may also arrive as strings; those serve as the fallback value.
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        (target as VideoPreviewActivity).apply {
            videoList = if (intent == null) {
                videoList
            } else {
                // A missing extra, or one of another type, yields null and replaces any earlier
                // list.
                intent.getSerializableExtra("key_video_list") as? ArrayList<VideoItem>
            }
            currentIndex = if (intent == null) {
                currentIndex
            } else {
                // When the extra is stored as a String, getIntExtra returns the default, so "3"
                // becomes 3 while "abc" keeps currentIndex.
                intent.getIntExtra(
                    "key_current_index",
                    intent.getStringExtra("key_current_index")?.toIntOrNull() ?: currentIndex
                )
            }
            ownerUid = if (intent == null) {
                ownerUid
            } else {
                intent.getLongExtra(
                    "key_owner_uid",
                    intent.getStringExtra("key_owner_uid")?.toLongOrNull() ?: ownerUid
                )
            }
        }
    }
}
