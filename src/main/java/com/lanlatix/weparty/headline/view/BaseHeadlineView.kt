/*
 * Abstract ConstraintLayout base that subclasses fill from a HeadlineInfo in bindHeadline, with
 * one nullable listener slot.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import listener.HeadlineOpListener
import model.HeadlineInfo

abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until a caller assigns it, so subclasses must null-check before calling it.
     */
    var headlineOpListener: HeadlineOpListener? = null
    abstract fun bindHeadline(headline: HeadlineInfo)
}
