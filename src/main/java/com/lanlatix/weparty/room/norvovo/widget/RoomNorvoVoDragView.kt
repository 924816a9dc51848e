package com.lanlatix.weparty.room.norvovo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatix.frame.commonui.drag.DragViewContainer
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.norvovo.data.PKInfoData

/**
 * The betting PK (norvovo) panel of a room: the two rooms' names, their scores and the time left
 * until the PK closes. It sits on the room page's base layer (a [DragViewContainer]), where the
 * user can drag it out of the way; a tap opens the PK's page through [onEntranceClick].
 */
class RoomNorvoVoDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DragViewContainer.Draggable {

    val namesView = TextView(context)
    val scoreView = TextView(context)
    val countDownView = TextView(context)

    /** The PK shown, null before the first [bindInfo]. */
    var pkInfo: PKInfoData? = null
        private set

    var onEntranceClick: (() -> Unit)? = null

    /** One tick a second while the PK has time left; re-posts itself until it runs out. */
    private val countDownTick = object : Runnable {
        override fun run() {
            val info = pkInfo ?: return
            countDownView.text = DateTimeUtils.formatHms(info.closeLeftTime)
            if (info.closeLeftTime > 0L) postDelayed(this, 1000L)
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(8.dp, 4.dp, 8.dp, 4.dp)
        setBackgroundColor(Color.parseColor("#CC2A1B4A"))
        listOf(namesView, scoreView, countDownView).forEach {
            it.setTextColor(Color.WHITE)
            it.textSize = 11f
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener { onEntranceClick?.invoke() }
    }

    fun bindInfo(info: PKInfoData) {
        pkInfo = info
        namesView.text = "${info.ownerName} VS ${info.otherName}"
        scoreView.text = "${info.ownerScore} : ${info.otherScore}"
        removeCallbacks(countDownTick)
        countDownTick.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(countDownTick)
        if (pkInfo?.closeLeftTime?.let { it > 0L } == true) postDelayed(countDownTick, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(countDownTick)
    }
}
