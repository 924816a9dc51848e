/*
 * Hands a picked media item's name and URI to RoomSettingFragment.onImageSelectResult and drops
 * the source and media type. The registry passes straight through to ImageSelectHelper.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType

class ImageSelectCallback(
    private val fragment: RoomSettingFragment,
    caller: ActivityResultRegistry
) : ImageSelectHelper(caller) {

    override fun onMediaSelected(
        source: String,
        name: String?,
        uri: String?,
        mediaType: MediaType
    ) {
        fragment.onImageSelectResult(name, uri)
    }
}
