package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A marquee text that scrolls by itself, without focus: the layouts' name for [MarqueeTextView].
 */
class AutoMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : MarqueeTextView(context, attr, defStyle)
