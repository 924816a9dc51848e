/*
 * Adds nothing to PKSeatsView: both constructors forward to it, and the two-argument one passes a
 * style attribute of 0.
 */
package com.lanlatix.weparty.room.micseat.pk

import android.content.Context
import android.util.AttributeSet

class PKMemberSeatView : PKSeatsView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
