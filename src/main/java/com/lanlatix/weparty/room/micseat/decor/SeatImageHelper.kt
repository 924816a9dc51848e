package com.lanlatix.weparty.room.micseat.decor

import android.view.View
import android.widget.ImageView
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * View steps the seat decors share: hiding a layer's view, and releasing an image layer once its
 * effect has run.
 */
internal object SeatImageHelper {

    fun hide(view: View?) = ViewVisibilityUtils.hide(view)

    /** Drops the image the view shows, leaving its visibility to the caller. */
    fun reset(view: NetworkImageView) {
        view.setImageUrl(null)
    }

    object SeatImageBinder {
        /** Drops the shown image and hides the view, so a finished effect leaves nothing drawn. */
        fun unbind(view: ImageView) {
            view.setImageDrawable(null)
            ViewVisibilityUtils.hide(view)
        }
    }
}
