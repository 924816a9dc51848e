/*
 * Creates the single-line, centered white name label shown under a game-matching seat's avatar. It
 * starts with the shared waiting text until setNameAndColor replaces it. Its constraints point at
 * the avatar decor's view id, so that decor must sit in the same ConstraintLayout for the label to
 * land beneath it.
 */
package com.lanlatix.weparty.room.micseat.decor.game

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import resource.ResourceUtils
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.R as CommonR
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.decor.BaseDecorView
import com.lanlatix.weparty.room.micseat.decor.NameDecor
import namecolor.applyNameColor

class GameMatchingNameDecorView(val context: Context) : BaseDecorView(context), NameDecor {

    override val viewId: Int = R.id.id_mic_seat_name_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazy {
        // Width is 1.66 times the seat, so a 100 px seat gives a 166 px label that is wider than
        // the avatar and centered on it; longer names are ellipsized at the end.
        ConstraintLayout.LayoutParams(
            (1.66f * seatSize).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = 8f.dp
        }
    }

    override val view: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            // Size is given in pixels because dp has already converted the value; the SP unit
            // would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f.dp.toFloat())
            setGravity(Gravity.CENTER)
            setEllipsize(TextUtils.TruncateAt.END)
            setSingleLine(true)
            setPadding(2f.dp, 0, 2f.dp, 0)
            setIncludeFontPadding(false)
            setTextColor(ResourceUtils.getColor(CommonR.color.white))
            setText(ResourceUtils.getString(CommonR.string.common_waiting))
        }
    }

    /**
     * Overwrites the initial waiting text, then lets applyNameColor style this same view with the
     * given color.
     */
    override fun setNameAndColor(name: String, color: Int) {
        view.text = name
        color.applyNameColor(view)
    }
}
