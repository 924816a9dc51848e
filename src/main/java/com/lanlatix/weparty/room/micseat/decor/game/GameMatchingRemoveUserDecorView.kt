/*
 * Provides a small close button pinned to the top-end corner of the seat's avatar, hidden when
 * created. setRemoveEnabled switches its visibility and its click handler together. The handler
 * reports the seat's MicIndex to the GameNameDecor listener passed in.
 */
package com.lanlatix.weparty.room.micseat.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import app.ui.visibility.hide
import app.ui.visibility.show

class GameMatchingRemoveUserDecorView(
    val context: Context,
    private val listener: GameNameDecor
) : BaseDecorView(context), RemoveUserDecor {

    override val viewId: Int = R.id.id_mic_seat_game_remove_user_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
        }
    }

    override val view: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            setImageResource(R.drawable.room_game_small_close_btn)
            hide()
        }
    }

    override fun setRemoveEnabled(enabled: Boolean, index: MicIndex?) {
        if (enabled) {
            view.show()
            // The lambda captures the index from this call, so a new call is needed to change it;
            // a null index is passed on as is.
            view.setOnClickListener { listener.onRemoveUser(index) }
        } else {
            view.hide()
            // Clearing the handler as well as hiding it means a hidden button holds no old index.
            view.setOnClickListener(null)
        }
    }
}
