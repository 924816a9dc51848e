/*
 * Shows a seat's diamond count as a single-line label with a diamond icon, placed under the seat
 * name. The label starts hidden. setDiamondsDecorVisibility shows it with the count reset to 0, or
 * hides it. setDiamondsDecorDelay only changes the text and never the visibility, so counts set
 * while the label is hidden stay invisible until it is shown.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import resource.color

class DiamondsDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_diamonds_decor, dynamicLayers), DiamondsDecorHost {
    override fun setDiamondsDecorDelay(diamonds: Long) {
        withView {
            // The count is printed as plain digits with no grouping, so 12345 shows as "12345".
            // Text too wide for the label is cut at the end.
            val diamondsText = "$diamonds"
            it.text = diamondsText
        }
    }

    override fun createView(context: Context): AppCompatTextView = AppCompatTextView(context).apply {
        // The 9sp size is converted to pixels and set in px units, so it is scaled only once.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.spToPx(9f).toFloat())
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        setPadding(dpToPx(2f), 0, dpToPx(2f), 0)
        compoundDrawablePadding = dpToPx(1f)
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_micseat_diamond_ic, 0, 0, 0)
        setTextColor(com.lanlatix.weparty.R.color.color_99FFFFFF.color())
        isVisible = false
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Constraining both the start and the end to the avatar centers the label horizontally
            // under the name, with a 2dp gap.
            endToEnd = R.id.id_mic_seat_avatar_decor
            startToStart = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_name_decor
            topMargin = dpToPx(2f)
        }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            show()
            // Showing the label resets the count to 0, so an old value is not shown until a new
            // count arrives.
            setDiamondsDecorDelay(0L)
        } else {
            hide()
        }
    }
}
