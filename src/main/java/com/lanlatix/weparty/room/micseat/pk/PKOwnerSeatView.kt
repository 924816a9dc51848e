/*
 * Has no behaviour of its own beyond PKSeatsView; the two-argument constructor passes a default
 * style attribute of 0.
 */
package com.lanlatix.weparty.room.micseat.pk

import android.content.Context
import android.util.AttributeSet

class PKOwnerSeatView : PKSeatsView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
