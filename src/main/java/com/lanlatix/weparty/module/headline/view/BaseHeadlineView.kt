/*
 * Abstract ConstraintLayout base for headline views: subclasses render a GlobalRoomBroadcastNotify
 * through bind, and callers may attach an optional HeadlineRightClickListener.
 */
package com.lanlatix.weparty.module.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.headline.HeadlineRightClickListener
import room.notify.GlobalRoomBroadcastNotify

abstract class BaseHeadlineView: ConstraintLayout {

    public var headlineOpListener: HeadlineRightClickListener? = null

    /**
     * The two-argument constructor forwards a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    abstract fun bind(room: GlobalRoomBroadcastNotify)
}
