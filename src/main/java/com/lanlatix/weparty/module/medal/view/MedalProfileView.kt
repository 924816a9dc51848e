/*
 * Lays medals out in a centred horizontal row. Size and spacing are read from XML attributes once,
 * at construction. Each setMedals call rebuilds the row from the list, creating one MedalImageView
 * per medal and attaching a MedalClickListener built from this view and that medal.
 */
package com.lanlatix.weparty.module.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.weparty.R
import medal.MedalClickListener
import medal.MedalInfo

class MedalProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_SIZE = 0
    }

    private var medalSize: Int = DEFAULT_SIZE
    private var medalSpacing: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Attributes are skipped in the layout editor and when none are given, which leaves a size
        // of 0 px and a spacing of 0. recycle() returns the typed array after reading.
        if (!isInEditMode && attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.MedalProfileView).apply {
                medalSize = getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, DEFAULT_SIZE)
                medalSpacing = getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
                recycle()
            }
        }
    }

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(medal: MedalInfo)
    }

    fun setMedals(medals: List<MedalInfo>?) {
        // Clearing first means a null or empty list leaves the row empty instead of keeping the
        // old medals.
        removeAllViews()
        if (medals.isNullOrEmpty()) return
        medals.forEachIndexed { index, medal ->
            val item = MedalImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(medalSize, medalSize)
            }
            addView(item, index)
            // Spacing goes only before the second and later items, so three medals get two gaps of
            // medalSpacing each.
            if (index > 0) {
                item.layoutParams = item.layoutParams.apply {
                    (this as LinearLayout.LayoutParams).marginStart = medalSpacing
                }
            }
            // isSaturation keeps its default of false, so medals in this row are never shown grey.
            item.setMedal(medal.imageUrl, medal.medalId, medal.level)

            item.setOnClickListener(MedalClickListener(this, medal))
        }
    }
}
