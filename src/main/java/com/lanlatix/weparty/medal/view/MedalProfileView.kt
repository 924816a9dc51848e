/*
 * Horizontal, centered row of square medal views for a profile page, rebuilt from a list on each
 * setMedals call. Size and spacing are read from XML attributes once at construction, and a tap
 * hands the tapped item to a replaceable listener.
 */
package com.lanlatix.weparty.medal.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanlatix.weparty.medal.export.R

/**
 * 用户资料页米旦栏
 */
class MedalProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Both stay 0 when attrs is null or in the layout editor, which makes the children zero-sized.
     */
    private var medalSize: Int = 0
    private var spacing: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        readAttributes(context, attrs)
    }

    private fun createMedalView(): MedalImageView {
        return MedalImageView(context).apply {
            layoutParams = LayoutParams(medalSize, medalSize)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return

        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MedalProfileView)
            medalSize = ta.getDimensionPixelSize(R.styleable.MedalProfileView_medal_size, 0)
            spacing = ta.getDimensionPixelSize(R.styleable.MedalProfileView_medal_spacing, 0)
            ta.recycle()
        }
    }

    fun setMedals(medals: List<MedalItem>?) {
        // Clearing first makes each call replace the row rather than append to it, and a null or
        // empty list leaves the row empty.
        removeAllViews()

        if (medals.isNullOrEmpty()) return

        var index = 0
        medals.forEach { medal ->
            createMedalView().also {
                addView(it, index++)

                // index has already been incremented, so it is 1 for the first medal, which gets
                // no margin, and 2 for the second, which gets marginStart = spacing.
                if (index > 1) {
                    val layoutParams = (it.layoutParams as LayoutParams).apply {
                        marginStart = spacing
                    }
                    it.layoutParams = layoutParams
                }
                it.setMedal(medal.imgUrl, medal.level, medal.subLevel)
                // The listener field is read at tap time, so a listener set later still applies to
                // views that already exist.
                it.setOnClickListener {
                    onItemClickListener?.onItemClick(medal)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun interface OnItemClickListener {
        fun onItemClick(medal: MedalItem)
    }
}
