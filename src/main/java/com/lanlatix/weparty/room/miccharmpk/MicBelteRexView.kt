package com.lanlatix.weparty.room.miccharmpk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatix.frame.util.dp

/**
 * The room's mic charm PK entry (a mini view of the room page's top-left layer): shown while the
 * PK's contributions count, with the diamonds given on the mics so far.
 */
class MicBelteRexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val totalView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(6.dp, 2.dp, 6.dp, 2.dp)
        setBackgroundColor(Color.parseColor("#CC6A2B5A"))
        titleView.text = "PK"
        listOf(titleView, totalView).forEach {
            it.setTextColor(Color.WHITE)
            it.textSize = 10f
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** The diamonds all mics have received in this PK. */
    fun setTotalContribution(total: Long) {
        totalView.text = total.toString()
    }
}
