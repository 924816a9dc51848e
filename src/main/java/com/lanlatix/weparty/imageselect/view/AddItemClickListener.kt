/*
 * Starts capture on a tap on the add tile through the owning binder's activity, picking photo or
 * video capture from the tile's media type.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.View
import com.lanlatix.weparty.imageselect.model.AddInfo
import com.lanlatix.weparty.imageselect.model.MediaType

class AddItemClickListener(val item: AddInfo, val owner: AddItemViewBinder) : View.OnClickListener {
    override fun onClick(v: View) {
        // ALL and IMAGE both start photo capture; only VIDEO starts video capture.
        when (item.mediaType) {
            MediaType.ALL -> {
                owner.activity.takePhoto()
            }
            MediaType.IMAGE -> {
                owner.activity.takePhoto()
            }
            MediaType.VIDEO -> {
                owner.activity.takeVideo()
            }
        }
    }
}
