/*
 * Stacks SendGiftNoticeEffectView channels vertically and feeds them from a FIFO queue of gift
 * notices. onLayout builds the channels once, with their count sized to the available height.
 * enqueueGift queues an item, and dispatchNextGift hands the head of the queue to the first idle
 * channel. Each completion or dismissal calls dispatchNextGift again, so the queue drains as
 * channels free up.
 */
package com.lanlatix.weparty.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.dp
import com.lanlatix.frame.util.screenHeight
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.BaseRoomSeatView
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * 礼物飘屏布局
 */
class SendGiftNoticeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Set after the first onLayout builds the channels; gifts enqueued before that are dropped.
     */
    private var laidOut = false

    companion object {
        private val ITEM_HEIGHT = 36.dp()
        private val VERTICAL_GAP = 7f.dp()
        /**
         * A screen-height fraction is clamped to the seat size range, scaled by 1.92, tripled and
         * reduced by 10dp; the result is the first channel's top margin.
         */
        val TOP_OFFSET = 3f * (min(
            max((screenHeight() * 0.14666666f).toInt(), BaseRoomSeatView.MIN_SEAT_SIZE),
            BaseRoomSeatView.MAX_SEAT_SIZE
        ) * 1.92f) - 10.dp()
    }

    private var currentChannelCount = 5

    private val pendingGifts: LinkedBlockingQueue<SendGiftNoticeItem> = LinkedBlockingQueue()

    /**
     * 有多少个播放通道
     */
    private var expectChannelCount: Int

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.TOP

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout)
        // -1 means as many channels as fit; any other value caps the fitted count, and 5 applies
        // when the attribute is absent.
        expectChannelCount = typedArray.getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 5)
        typedArray.recycle()
    }

    /**
     * 增加新的礼物飘屏
     */
    fun enqueueGift(giftIcon: String, count: Int, fromMember: UserInfo, toMember: UserInfo) {
        if (!laidOut) return
        if (childCount <= 0) return
        val item =
            SendGiftNoticeItem(giftIcon, count, fromMember, toMember)
        pendingGifts.add(item)
        dispatchNextGift()
    }

    fun dispatchNextGift() {
        // 找到空闲的通道
        var effectView: SendGiftNoticeEffectView? = null
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // The first idle channel wins, so channels nearer the top fill before later ones.
            if (view is SendGiftNoticeEffectView && !view.inUse) {
                effectView = view
                break
            }
        }
        // With no idle channel, the item stays queued until a completion callback dispatches
        // again.
        if (effectView == null) return
        // 分发一个礼物
        val item = pendingGifts.poll() ?: return
        // The channel is marked busy before the asynchronous image load, so a second dispatch in
        // the meantime picks another channel.
        effectView.inUse = true
        imageService().load(item.iconUrl, SendGiftImageCallback(effectView, item, effectCallback))
    }

    private val effectCallback = object : SendGiftNoticeEffectView.OnCompleteListener {
        override fun onComplete() {
            dispatchNextGift()
        }

        override fun onDismiss() {
            dispatchNextGift()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (laidOut) return
        val maxChannelCount = expectChannelCount
        // n channels need n item heights plus n-1 gaps below the offset. For example, height 500,
        // offset 300, gap 7 and item 36 give floor(207/43) = 4.
        val maxCount =
            floor((measuredHeight - TOP_OFFSET + VERTICAL_GAP) / (ITEM_HEIGHT + VERTICAL_GAP)).toInt()
        currentChannelCount = when (maxChannelCount) {
            -1 -> maxCount
            else -> min(maxCount, maxChannelCount)
        }
        // A fit of zero or less still yields one channel.
        currentChannelCount = if (currentChannelCount <= 0) 1 else currentChannelCount
        // 计算并且增加控件
        removeAllViews()
        for (i in 0 until currentChannelCount) {
            val child = SendGiftNoticeEffectView(context)
            addView(child, -1, -2)
            val params = child.layoutParams as LayoutParams
            // 设置顶部偏移
            if (i == 0) {
                params.topMargin = TOP_OFFSET.toInt()
            } else {
                params.topMargin = VERTICAL_GAP
            }
            child.layoutParams = params
        }
        laidOut = true
    }

    fun setExpectChannelCount(count: Int) {
        expectChannelCount = count
        requestLayout()
    }
}
