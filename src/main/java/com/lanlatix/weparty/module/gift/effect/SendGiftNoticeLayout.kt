/*
 * Shows gift-sending notices as a vertical stack of SendGiftNoticeEffectView channels and queues
 * the ones that do not fit. onLayout works out the channel count from the measured height,
 * rebuilds the children, sets channelsReady and then drains pendingNotices. A change to the size,
 * the expected count or the first margin clears channelsReady and requests layout, so this rebuild
 * runs again. showGiftNotice turns one send event into one notice per known recipient, folds it
 * into playing views or queued notices that share its comboFlag, and queues the rest.
 * showNextNotice gives the queue head a free channel when enough height is left, and
 * effectCallback calls it again on every finish or dismiss, so the queue keeps draining.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.data.VIPLevel
import com.lanlatix.weparty.module.profile.data.UserInfo
import seat.SeatSizeBounds
import viewutils.isVisibleToUser as isShownToUser
import java.util.LinkedList
import kotlin.math.floor

/**
 * 送礼通知弹窗
 */
class SendGiftNoticeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    companion object {
        /**
         * Starting height of every channel, and the item height that the onLayout channel count is
         * based on; showNextNotice uses it for senders below VIP level SIX.
         */
        @JvmField
        val normalItemHeight = ScreenUtil.dpToPx(42)
        /**
         * Taller channel height that showNextNotice uses when the sender's sVipLevel is at least
         * VIPLevel.SIX.level.
         */
        @JvmField
        val svipItemHeight = ScreenUtil.dpToPx(58)

        /**
         * 每个item之间的间距
         */
        @JvmField
        val itemGap = ScreenUtil.dpToPx(5f)

        /**
         * 第一个item顶部默认留空
         */
        @JvmField
        val defaultMarginTop = ScreenUtil.getScreenWidth()
            .times(0.14666666f)
            .toInt()
            .coerceAtLeast(SeatSizeBounds.MIN_SIZE)
            .coerceAtMost(SeatSizeBounds.MAX_SIZE)
            .let { it * 1.68f * 3 - ScreenUtil.dpToPx(10) }


        /**
         * 查找有相同comboFlag的view
         */
        private fun findViewsByIcon(layout: SendGiftNoticeLayout, comboFlag: String?): ArrayList<SendGiftNoticeEffectView> {
            // Matches by equality, so a null comboFlag matches children whose notice has no flag.
            // Only children whose playing flag is true are returned, and showNextNotice sets
            // playing to false when it claims a channel.
            val matchedViews = ArrayList<SendGiftNoticeEffectView>()
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i) as? SendGiftNoticeEffectView ?: continue
                val giftInfo = child.playingNotice?.sendGiftNotify?.comboFlag
                if (giftInfo == comboFlag && child.playing) {
                    matchedViews.add(child)
                }
            }
            return matchedViews
        }


        /**
         * 显示礼物消息, 根据通道数，显示等量的消息
         */
        private fun showPendingNotices(layout: SendGiftNoticeLayout) {
            val pendingNotice = layout.pendingNotices
            // Makes at most channelCount attempts and stops one pass after an attempt leaves the
            // queue size unchanged. Example with 3 queued where the second attempt fails: k=0
            // shows one (size 2), k=1 sees 2≠3 and tries but the size stays 2, k=2 sees 2==2 and
            // returns.
            var lastCount = pendingNotice.size
            val limit = layout.channelCount
            for (k in 0 until limit) {
                if (pendingNotice.isNotEmpty()) {
                    val currentCount = pendingNotice.size
                    // 队列没有变化，说明无法继续展示，直接返回
                    if (currentCount == lastCount && k > 0) return
                    layout.showNextNotice()
                    lastCount = currentCount
                } else break
            }
        }

    }

    interface OnComboEffectListener {

    }

    /**
     * 期望的弹窗通道个数。
     * -1 表示尽可能多排版
     */
    private var expectChannelCount = 5

    /**
     * 第一个item顶部空出的间距
     */
    var marginTopForFirst = defaultMarginTop
        set(value) {
            // Only a real change triggers a rebuild, because the rebuild in onLayout removes every
            // child, including channels that are still playing.
            if (field != value) {
                field = value
                // 需要重新布局
                channelsReady = false
                requestLayout()
            }
        }


    /**
     * 弹出通道个数，通道个数由两个因素决定，expectChannelCount，和最大显示个数的最大值
     */
    private var channelCount: Int = 5

    /**
     * 通道就绪
     */
    internal var channelsReady = false

    /**
     * 有缓存的弹窗
     */
    val pendingNotices = LinkedList<SendGiftNotice>()

    /**
     * Recipient users keyed by uid, collected across showGiftNotice calls. Entries are only added,
     * so a uid in toUidSet resolves only if some earlier or current call supplied that user in
     * toMemberList.
     */
    private val memberMap = HashMap<Long, UserInfo>()

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP or Gravity.START
        context.obtainStyledAttributes(attrs, R.styleable.SendGiftNoticeLayout).also {
            expectChannelCount = it.getInteger(R.styleable.SendGiftNoticeLayout_channelCount, 5)
            // Assigning through the setter also clears channelsReady and requests layout whenever
            // the attribute differs from defaultMarginTop.
            marginTopForFirst = it.getFloat(R.styleable.SendGiftNoticeLayout_marginTopForFirst, defaultMarginTop)
        }.recycle()
    }

    /**
     * Accepts -1 for as many channels as fit. Any call clears channelsReady, so the next onLayout
     * rebuilds all channels from scratch.
     */
    fun setExpectChannelCount(count: Int) {
        expectChannelCount = count
        // 需要重新布局
        channelsReady = false
        requestLayout()
    }

    fun setOnComboEffectListener(listener: OnComboEffectListener?) {
        // 空实现
    }

    /**
     * 播放下一个礼物动画
     */
    internal fun showNextNotice() {
        // Returns early while the layout is not shown to the user; notices stay queued until a
        // later call.
        if (!isShownToUser()) {
            return
        }

        // 查找可用的视图
        val blankView: SendGiftNoticeEffectView? = if (channelsReady) {
            // No channel is picked while channelsReady is false; otherwise the first non-busy
            // child is used.
            var v: SendGiftNoticeEffectView? = null
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? SendGiftNoticeEffectView
                if (child?.busy == false) {
                    v = child
                    break
                }
            }
            v
        } else null
        if (blankView == null) {
            return
        }

        // ========= 找出缓存中的通知
        val notice = pendingNotices.peek() ?: return
        // The head notice is only peeked here. It is polled once the height check passes, so a
        // notice that does not fit stays at the head.
        val noticeViewHeight = if (notice.fromMember.sVipLevel >= VIPLevel.SIX.level) svipItemHeight else normalItemHeight

        // ========= 计算视图的可用高度
        var totalHeightUseFull = 0f
        // Sums the height plus top margin of each busy child. usedChildCount grows for every
        // child, so marginTopForFirst is counted only when the child at index 0 is busy; itemGap
        // is used for the others.
        var usedChildCount = 0f
        for (i in 0 until childCount) {
            val occupyingChild = getChildAt(i) as? SendGiftNoticeEffectView
            if (occupyingChild?.busy == true) {
                val marginTop =  (if (usedChildCount == 0f) marginTopForFirst else itemGap.toFloat())
                totalHeightUseFull += occupyingChild.layoutParams.height + marginTop
            }
            usedChildCount++
        }

        //==============================================================================
        //                        实际展示动画
        //==============================================================================

        // 开始展示该动画
        if (measuredHeight - totalHeightUseFull >= itemGap + noticeViewHeight) {
            // Example: measuredHeight 800, busy children using 700, itemGap 10 and
            // noticeViewHeight 58 give 100 ≥ 68, so the notice starts; with 750 used, 50 < 68 and
            // it stays queued.
            pendingNotices.poll()
            blankView.layoutParams.height = noticeViewHeight
            // Setting the same params object again makes the view request layout, so the new
            // height takes effect.
            blankView.layoutParams = blankView.layoutParams

            blankView.busy = true
            blankView.playingNotice = notice
            // busy reserves the channel for showNextNotice. playing stays false, which keeps
            // findViewsByIcon from matching this channel until playing is set to true.
            blankView.playing = false

            // The binding carries effectCallback, so the end of the effect leads back to
            // showNextNotice.
            imageService.playNoticeEffect(SendGiftNoticeBinding(notice, effectCallback, blankView), notice.giftIcon)
        }
    }

    /**
     * Finish and dismiss are handled the same way: each one tries to start the next queued notice.
     */
    private val effectCallback = object : SendGiftNoticeEffectView.NoticeListener {
        override fun onFinished(noticeKey: String?) {
            showNextNotice()
        }

        override fun onDismiss() {
            showNextNotice()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Runs only after channelsReady has been cleared, so ordinary layout passes keep the
        // existing channels and their running effects.
        if (!channelsReady) {
            val count = expectChannelCount
            // Counts channels of normal height as floor((H - marginTopForFirst + itemGap) /
            // (normalItemHeight + itemGap)); adding itemGap offsets the first channel, which has
            // no gap. Example: H 700, margin 400, gap 10, item 90 give floor(310/100) = 3. The
            // result is capped at expectChannelCount unless that is -1, and raised to 1 when it is
            // zero or less.
            channelCount = if (count == -1) {
                // 尽可能多展示
                floor((measuredHeight - marginTopForFirst  + itemGap) / (normalItemHeight + itemGap)).toInt()
            } else {
                floor((measuredHeight - marginTopForFirst + itemGap) / (normalItemHeight + itemGap)).toInt().coerceAtMost(count)
            }.let { if (it <= 0) 1 else it }

            // 移除旧的通道视图
            removeAllViews()

            // showNextNotice later resizes each channel per notice. Only the first channel gets
            // marginTopForFirst as its top margin.
            for (i in 0 until channelCount) {
                SendGiftNoticeEffectView(context).also { newChild ->
                    addView(newChild, ViewGroup.LayoutParams.MATCH_PARENT, normalItemHeight)
                    newChild.layoutParams = (newChild.layoutParams as LayoutParams).apply {
                        if (i == 0) {
                            topMargin = marginTopForFirst.toInt()
                        } else {
                            topMargin = itemGap
                        }
                    }
                }
            }
            // This must be set before draining, because showNextNotice picks no channel while it
            // is false.
            channelsReady = true
            showPendingNotices(this)
        }
    }

    /**
     * Any size change makes the next layout pass recompute the channel count and rebuild the
     * channels.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸发生变化之后需要重新计算布局
        channelsReady = false
        requestLayout()
    }

    fun showGiftNotice(
        giftIcon: String,
        giftCount: Int,
        fromMember: UserInfo,
        toMemberList: List<UserInfo>,
        sendBackpackItemNotify: SendBackpackItemNotify?,
        sendGiftNotify: SendGiftNotify?,
    ) {
        // The immediate path needs a finished, current layout so that the channels and
        // measuredHeight are valid. Otherwise the same work is deferred to the next layout change.
        if (isLaidOut && !isLayoutRequested) {
            memberMap += toMemberList.associateBy { it.uid }
            // The LinkedHashMap keeps toUidSet order and holds at most one notice per uid. With a
            // null sendGiftNotify the set is empty, so nothing is queued.
            val todoList = LinkedHashMap<Long, SendGiftNotice>()
            val sendGiftUidSet = sendGiftNotify?.toUidSet ?: emptySet()
            for (uid in sendGiftUidSet) {
                val toMember = memberMap[uid] ?: continue
                todoList[uid] = SendGiftNotice(giftIcon, giftCount, fromMember, toMember, sendGiftNotify, sendBackpackItemNotify)
            }
            val comboFlag = sendGiftNotify?.comboFlag
            val pendingNotice = pendingNotices
            // Without a combo flag nothing is merged; every new notice is appended in order.
            if (sendGiftNotify == null || comboFlag == null) {
                if (todoList.isNotEmpty()) {
                    pendingNotice.addAll(todoList.values)
                    showPendingNotices(this)
                }
                return
            }


            // ========= 找出相同comboFlag的view, 加连击
            val sameGiftViews = findViewsByIcon(this, comboFlag)
            // A playing channel that shows the same combo to the same recipient takes the new
            // notice directly, instead of that notice using a new channel.
            for (view in sameGiftViews) {
                val toUid = view.playingNotice?.toMember?.uid ?: continue
                val newGiftNotice = todoList[toUid] ?:continue
                view.showNotice(newGiftNotice, effectCallback)
                todoList.remove(toUid)
            }
            // ========== 找缓存中的礼物
            var maxCount = sendGiftNotify.combo
            val cachedGiftNoticeList = pendingNotice
                .filter { it.sendGiftNotify?.comboFlag == comboFlag }
            if (cachedGiftNoticeList.isNotEmpty()) {
                maxCount = cachedGiftNoticeList
                    .maxOf {
                        it.sendGiftNotify?.combo ?: 0
                    }
                    .coerceAtLeast(maxCount)

                cachedGiftNoticeList.forEach {
                    val cacheIndex = pendingNotice.indexOf(it)
                    val newCacheData = it.copy(giftCount = maxCount, sendGiftNotify = sendGiftNotify, sendBackpackItemNotify = sendBackpackItemNotify)
                    pendingNotice[cacheIndex] = newCacheData
                    todoList.remove(it.toMember.uid)
                }
            }
            // 剩余的所有不相同的礼物，添加在末尾
            if (todoList.isNotEmpty()) {
                // What remains matched no channel and no queued notice, so it goes to the end of
                // the queue.
                pendingNotice += todoList.values
                showPendingNotices(this)
            }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes this run once. Each deferred call registers its
                    // own listener, and layout change listeners run after onLayout in the same
                    // pass.
                    v.removeOnLayoutChangeListener(this)
                    // From here the steps repeat the immediate branch against the layout's own
                    // memberMap and queue.
                    this@SendGiftNoticeLayout.memberMap += toMemberList.associateBy { it.uid }
                    val todoList = LinkedHashMap<Long, SendGiftNotice>()

                    val sendGiftUidSet = sendGiftNotify?.toUidSet ?: emptySet()
                    for (uid in sendGiftUidSet) {
                        val toMember = this@SendGiftNoticeLayout.memberMap[uid] ?: continue
                        todoList[uid] = SendGiftNotice(giftIcon, giftCount, fromMember, toMember, sendGiftNotify, sendBackpackItemNotify)
                    }

                    val comboFlag = sendGiftNotify?.comboFlag
                    val pendingNotice = this@SendGiftNoticeLayout.pendingNotices
                    if (sendGiftNotify == null || comboFlag == null) {
                        if (todoList.isNotEmpty()) {
                            pendingNotice.addAll(todoList.values)
                            showPendingNotices(this@SendGiftNoticeLayout)
                        }
                        return
                    }


                    // ========= 找出相同comboFlag的view, 加连击
                    val sameGiftViews = findViewsByIcon(this@SendGiftNoticeLayout, comboFlag)
                    for (view in sameGiftViews) {
                        val toUid = view.playingNotice?.toMember?.uid ?: continue
                        val newGiftNotice = todoList[toUid] ?:continue
                        view.showNotice(newGiftNotice, effectCallback)
                        todoList.remove(toUid)
                    }
                    // ========== 找缓存中的礼物
                    var maxCount = sendGiftNotify.combo
                    val cachedGiftNoticeList = pendingNotice
                        .filter { it.sendGiftNotify?.comboFlag == comboFlag }
                    if (cachedGiftNoticeList.isNotEmpty()) {
                        maxCount = cachedGiftNoticeList
                            .maxOf {
                                it.sendGiftNotify?.combo ?: 0
                            }
                            .coerceAtLeast(maxCount)

                        cachedGiftNoticeList.forEach {
                            val cacheIndex = pendingNotice.indexOf(it)
                            val newCacheData = it.copy(giftCount = maxCount, sendGiftNotify = sendGiftNotify, sendBackpackItemNotify = sendBackpackItemNotify)
                            pendingNotice[cacheIndex] = newCacheData
                            todoList.remove(it.toMember.uid)
                        }
                    }
                    // 剩余的所有不相同的礼物，添加在末尾
                    if (todoList.isNotEmpty()) {
                        pendingNotice += todoList.values
                        showPendingNotices(this@SendGiftNoticeLayout)
                    }
                }
            })
        }
    }

}
