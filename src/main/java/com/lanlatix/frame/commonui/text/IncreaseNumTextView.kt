/*
 * Counts a number up in the text by ticking a main-looper Handler. Each tick adds increment to a
 * float value, clamps it at endValue and shows it either raw or through the listener's
 * formatValue. A MSG_FIRST message starts the sequence and sends onTick. Each following MSG_DELAY
 * message repeats after intervalMillis until tickCount passes maxTicks, and then onFinished is
 * called. Nothing here derives intervalMillis, maxTicks or increment from setIncreaseNum, so they
 * must be set on the view before MSG_FIRST is sent to tickHandler.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.floor

/**
 * 数字递增显示
 */
class IncreaseNumTextView : AppCompatTextView {
    var startValue: Long = 0
    var endValue: Long = 0

    // 递增总时长，单位毫秒
    var durationMillis: Long = 3 * 1000

    // TextView数字刷新帧率
    internal var frequency: Int = 30

    // 数字变化间隔
    var intervalMillis: Long = 0

    // 已更新次数
    var tickCount: Int = 0

    // 最大需要更新的总数
    var maxTicks: Int = 0

    // 递增步长
    var increment: Float = 0f

    // 当前值
    private var currentValue: Float = 0f

    private var listener: IncreaseNumListener? = null

    val tickHandler: IncreaseNumHandler

    fun setIncreaseNum(startValue: Long, endValue: Long, durationMillis: Long) {
        this@IncreaseNumTextView.startValue = startValue
        this@IncreaseNumTextView.endValue = endValue
        this@IncreaseNumTextView.durationMillis = durationMillis
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        tickHandler = IncreaseNumHandler(this, Looper.getMainLooper())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping pending messages on detach stops ticks from updating a view that has left the
        // window.
        tickHandler.removeCallbacksAndMessages(null)
    }

    fun setFrequency(frequency: Int) {
        this.frequency = frequency
    }

    fun setListener(listener: IncreaseNumListener) {
        this.listener = listener
    }

    interface IncreaseNumListener {
        fun formatValue(value: Long): String
        fun onFinished()
        fun onTick()
    }

    class IncreaseNumHandler(
        owner: IncreaseNumTextView,
        looper: Looper,
    ) : Handler(looper) {
        private val owner: IncreaseNumTextView = owner
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_FIRST -> {
                    owner.listener?.also {
                        it.onTick()
                    }
                    // onTick fires only for this first message, not for later ticks.
                    owner.text = owner.computeNextText(owner)
                    sendEmptyMessageDelayed(
                        MSG_DELAY,
                        owner.intervalMillis
                    )
                }
                else -> {
                    // The check runs before the increment. For example, maxTicks 3 gives four text
                    // updates, counting the first, before onFinished.
                    if (owner.tickCount <= owner.maxTicks) {
                        owner.text = owner.computeNextText(owner)
                        sendEmptyMessageDelayed(
                            MSG_DELAY,
                            owner.intervalMillis
                        )
                    } else {
                        this.removeCallbacksAndMessages(null)
                        owner.listener?.also {
                            it.onFinished()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a call with tickCount 0 seeds the value from startValue, so tickCount must be reset to
     * 0 to replay. For example, start 0, end 10 and increment 4 show 4, 8, 10, 10. Without a
     * listener the text is the raw float, such as 4.0.
     */
    fun computeNextText(owner: IncreaseNumTextView): String {
        if (owner.tickCount == 0) {
            owner.currentValue = owner.startValue.toFloat()
        }
        owner.currentValue += owner.increment
        if (owner.currentValue > owner.endValue) {
            owner.currentValue = owner.endValue.toFloat()
        }
        owner.tickCount++
        return if (owner.listener == null) {
            "${owner.currentValue}"
        } else {
            // floor drops the fraction before formatting, so 7.9 is passed as 7.
            val displayText = floor(owner.currentValue).toLong()
            owner.listener!!.formatValue(displayText)
        }
    }

    companion object {
        // 首次更新
        const val MSG_FIRST = 1
        // 更新每帧
        const val MSG_DELAY = 2
    }
}
