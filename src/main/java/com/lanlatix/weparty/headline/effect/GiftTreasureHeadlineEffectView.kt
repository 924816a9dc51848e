/*
 * Shows a gift treasure headline banner as a playable effect view inside a single
 * GiftTreasureHeadline child. play checks that the effect carries a notify payload and fills the
 * child with its avatar, a description with the nickname highlighted, a go button that enters the
 * room, a reward-level icon and a looping background asset. It then chains three view animations:
 * slide in, hold, slide out. When the last stage ends, the effect's completion runs through
 * HeadlineEffectCompleteRunner. stop tears this down by dropping the child's countdown task,
 * cancelling the animation and hiding the child, so it can run at any stage.
 */
package com.lanlatix.weparty.headline.effect

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.headline.view.GiftTreasureHeadline
import com.lanlatix.weparty.headline.view.RoomEnterClickListener
import app.effect.dynamic.DynamicEffect
import app.callback2.PlayerListener
import app.gift.effect.GiftTreasureEffectEntity
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class GiftTreasureHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val screenWidth by lazy {
        ScreenUtil.getScreenWidth()
    }
    /**
     * Created lazily, but init adds it at once, so the child exists from construction onward.
     */
    private val curHeadlineView: GiftTreasureHeadline by lazy {
        GiftTreasureHeadline(context)
    }

    init {
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Only VISIBLE counts, so an INVISIBLE view reports false just like a GONE one.
     */
    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Does nothing, so a running slide or hold and the countdown continue.
     */
    override fun pause() {
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, callback: PlayerListener?) {
        // A wrong effect type or a null notify reports code 100 and returns before anything is
        // shown or animated.
        val data = effect as? GiftTreasureEffectEntity
        val notify = data?.notify
        if (notify == null) {
            callback?.onError(100)
            return
        }

        // 从屏幕外侧开始
        val offset = if (ScreenUtil.isRtlLanguage()) {
            -screenWidth.toFloat()
        } else {
            screenWidth.toFloat()
        }
        ViewVisibilityUtils.show(curHeadlineView)
        // Starts the banner one screen width off the leading edge, e.g. with a 1080 px screen at
        // +1080 in left-to-right layouts and at -1080 in right-to-left ones.
        curHeadlineView.translationX = offset
        curHeadlineView.giftData = notify
        curHeadlineView.refreshCountdown()

        // 头像
        val avatar = curHeadlineView.binding.ivAvatar
        avatar.setImageUrl(notify.avatar)

        // 说明文字
        val descText = ResourceUtils.getString(
            R.string.headline_gift_treasure, notify.nickName
        )
        val spannable = SpannableStringBuilder(descText)
        val nameColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)
        // Colours the part of the formatted text that matches the nickname.
        SpannableExt.applySpan(spannable, ForegroundColorSpan(nameColor), notify.nickName)
        curHeadlineView.binding.tvDesc.text = spannable

        // 前往文字
        val goText = ResourceUtils.getString(R.string.headline_go)
        curHeadlineView.binding.tvCoin.text = goText
        curHeadlineView.binding.tvCoin.setOnClickListener(RoomEnterClickListener(notify))

        // 礼包级别
        val resId = when (notify.rewardLevel) {
            // Levels 1 and 2 have their own icons, and every other value, including 0 or 4, falls
            // back to the level 3 icon.
            1 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_1
            2 -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_2
            else -> com.lanlatix.weparty.R.drawable.common_gift_packet_level_3
        }
        curHeadlineView.binding.vPlay.setImageResource(resId)

        // 开启背景播放
        curHeadlineView.binding.vBg.setAsset("headline_gift_treasure_global.tcmp4", null)

        // 滑入，停留后再滑出
        curHeadlineView
            .animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                // Animates no property, so it just keeps the banner at translationX 0 for 10
                // seconds.
                curHeadlineView
                    .animate()
                    .setDuration(10_000)
                    .withEndAction {
                        // Exits to the opposite side from entry, e.g. +1080 in and -1080 out, for
                        // about 10.6 seconds on screen; only this last stage triggers the
                        // completion runner.
                        curHeadlineView
                            .animate()
                            .translationX(-offset)
                            .setDuration(300)
                            .withEndAction(HeadlineEffectCompleteRunner(callback))
                            .start()
                    }
                    .start()
            }
            .start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(isMute: Boolean) {
        // 头条没有处理静音，这里不需要静音操作
    }

    /**
     * Maps the flag onto View's Int overload, using GONE so a hidden banner takes no layout space.
     */
    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun stop() {
        // Stops the pending countdown, and cancel ends the current stage without running its end
        // action, so the later stages and the completion runner never fire.
        curHeadlineView.removeCallbacks(curHeadlineView.countdownTask)
        curHeadlineView.animate().cancel()
        ViewVisibilityUtils.hide(curHeadlineView)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
