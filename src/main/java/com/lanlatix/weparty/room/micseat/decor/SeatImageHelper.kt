package com.lanlatix.weparty.room.micseat.decor

import android.view.View
import android.widget.ImageView
import app.ui.visibility.ViewVisibilityUtils

/**
 * View steps the seat decors share: hiding a layer's view, and releasing an image layer once its
 * effect has run.
 */
internal object SeatImageHelper {

    fun hide(view: View?) = ViewVisibilityUtils.hide(view)

    object SeatImageBinder {
        /** Drops the shown image and hides the view, so a finished effect leaves nothing drawn. */
        fun unbind(view: ImageView) {
            view.setImageDrawable(null)
            ViewVisibilityUtils.hide(view)
        }
    }
}
