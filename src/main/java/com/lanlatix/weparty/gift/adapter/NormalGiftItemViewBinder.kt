/*
 * Binds normal gift list items into a framed cell showing the icon, the name, an SVIP label or
 * corner image, a price or free-gift status line, and selection styling. onCreateViewHolder gives
 * each new holder a fluid frame drawable, and onBindViewHolder fills the views, applies selection
 * and then calls playAnim. For free gifts, playAnim pulses the icon and, while the gift is
 * UN_READY, posts a PeriodicCheckRunnable on the price text that redraws it every second.
 * Attaching replays the animation and recycling stops it. Because playAnim always calls stopAnim
 * first, each holder runs at most one pulse and has at most one pending countdown post.
 */
package com.lanlatix.weparty.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.drawabletoolbox.FluidFrameDrawable
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.weparty.gift.GiftPageFragment
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import java.lang.ref.WeakReference
import resource.ResourceUtils
import app.ui.binding8.MarqueeFrameBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.R as UI_R
import com.lanlatix.weparty.R as APP_R

/**
 * fragment is public so code holding a ViewHolder can reach it through ViewHolder.binder.
 */
internal class NormalGiftItemViewBinder(
    val fragment: GiftPageFragment,
    lifecycleOwner: LifecycleOwner
) : ItemViewBinder<NormalGiftListItemData, NormalGiftItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The frame drawable is created here, once per new holder, instead of on every bind;
        // applySelectionState later only starts, cancels or hides it.
        return ViewHolder(MarqueeFrameBinding.inflate(inflater, parent, false)).apply {
            binding.apply {
                // fluid frame
                if (fluidFrame.getFluidFrameDrawable() == null) {
                    // Six colours at six positions; every colour ring starts and ends at alpha 00,
                    // so the purple and pink bands fade out at their edges as they move round the
                    // 8dp-corner border over 4000ms.
                    // FluidFrameDrawable spreads the colours evenly round the frame (it takes no
                    // positions: 0, 0.17, 0.33, 0.5, 0.67, 0.84 were asked for).
                    FluidFrameDrawable(
                        colors = intArrayOf(
                            Color.parseColor("#007959FF"),
                            Color.parseColor("#7959FF"),
                            Color.parseColor("#007959FF"),
                            Color.parseColor("#00DE59FF"),
                            Color.parseColor("#DE59FF"),
                            Color.parseColor("#00DE59FF")
                        ),
                        strokeWidth = ScreenUtil.dpToPx(2).toFloat(),
                        cornerRadius = ScreenUtil.dpToPx(8).toFloat(),
                        duration = 4000L
                    ).also {
                        fluidFrame.setFluidFrameDrawable(it)
                    }
                }
            }
        }
    }

    /**
     * Every view is set in both branches on each bind because holders are reused, and a skipped
     * branch would keep the previous gift's badge, price colour or marquee state.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: NormalGiftListItemData
    ) {
        viewHolder.apply {
            // item must be stored before playAnim, which returns early while item is null and
            // reads the gift from it.
            this.item = item
            val giftInfo = item.giftInfo
            // 点击事件
            binding.rootView.setOnClickListener(GiftItemClickListener(this, item))
            // 礼物icon
            binding.secondImage.apply {
                setImageUrl(giftInfo.iconUrl)
            }
            // 礼物名称
            binding.marqueeText.text = giftInfo.name
            // 右上角大字icon
            if (giftInfo.svipLevel > 0) {
                // An SVIP level above zero replaces the corner image with text that has the level
                // as its format argument, for example 3; a level of 0 or below shows cornerMarkUrl
                // instead.
                binding.firstImage.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                val svipLevel = giftInfo.svipLevel
                binding.subtitleText.text = ResourceUtils.getString(APP_R.string.common_svip_compact, svipLevel)
            } else {
                binding.subtitleText.visibility = View.GONE
                binding.firstImage.visibility = View.VISIBLE
                binding.firstImage.setImageUrl(giftInfo.cornerMarkUrl)
            }
            // 礼物价格
            bindPrice(binding.titleText, item)
            applySelectionState(
                binding = binding,
                selected = item.isSelected,
                info = item.giftInfo
            )
            // 启动动画
            playAnim()
        }
    }

    fun onViewAttached(viewHolder: ViewHolder) {
        viewHolder.playAnim()
    }

    /**
     * A view that scrolls off and back can be reattached without a new bind, and its countdown
     * will have stopped because run returns on a detached view, so both the pulse and the
     * countdown are restarted here.
     */
    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        viewHolder.playAnim()
    }

    fun onViewDetached(viewHolder: ViewHolder) {
        viewHolder.stopAnim()
    }

    /**
     * Recycling cancels the pulse and removes the pending countdown post, so neither acts on a
     * holder that is about to show another gift.
     */
    override fun onViewRecycled(viewHolder: ViewHolder) {
        super.onViewRecycled(viewHolder)
        viewHolder.stopAnim()
    }

    /**
     * One PeriodicCheckRunnable per holder is reused across binds; updateCondition retargets it,
     * and removeCallbacks keeps only one post of it pending.
     */
    internal inner class ViewHolder(binding: MarqueeFrameBinding) : BindingViewHolder<MarqueeFrameBinding>(binding) {
        /**
         * This is null until the first bind, and playAnim does nothing while it is null.
         */
        var item: NormalGiftListItemData? = null

        /**
         * This gives listeners that hold only the ViewHolder access to the outer binder and its
         * fragment.
         */
        val binder: NormalGiftItemViewBinder get() = this@NormalGiftItemViewBinder

        // 操作动画容器
        private var scaleAnimator: GiftIconAnimatorHolder? = null

        // 倒计时更新
        private val repeatRunnable = PeriodicCheckRunnable()

        // 播放动画
        fun playAnim() {
            // 先停止动画
            stopAnim()
            // 只有免费礼物才有动画
            val item = item ?: return
            val giftInfo = item.giftInfo
            // Only free gifts pulse; for other gifts, scaleAnimator stays null after the stopAnim
            // call above.
            if (giftInfo.isFreeGift) {
                // The icon is held through a WeakReference; if view resolves to null, the set gets
                // no child animators and is started empty.
                GiftIconAnimatorHolder(WeakReference(binding.secondImage)).also { holder ->
                    val animator = AnimatorSet().also { set ->
                        holder.animatorSet = set
                        holder.view?.let { v ->
                            val scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, 0.90f, 1f).apply {
                                repeatCount = ValueAnimator.INFINITE
                            }
                            val scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, 0.90f, 1f).apply {
                                repeatCount = ValueAnimator.INFINITE
                            }
                            set.playTogether(scaleX, scaleY)
                            set.duration = 1000L
                        }
                    }
                    if (!animator.isRunning) {
                        animator.start()
                    }
                    scaleAnimator = holder
                    // 免费礼物开启一个定时刷新时间的任务
                    if (giftInfo.freeGiftStatus.first == FreeGiftStatus.UN_READY) {
                        // The countdown is scheduled only for UN_READY, since the READY and
                        // USED_UP texts do not change and the single bindPrice call during bind is
                        // enough.
                        val view = binding.titleText
                        // Each tick redraws the price from item.giftInfo and keeps ticking only
                        // while the gift is still free and UN_READY; the time is never changed
                        // here, so the text moves only if this item's freeGiftStatus changes.
                        val condition: () -> Boolean = {
                            bindPrice(binding.titleText, item)
                            item.giftInfo.isFreeGift && item.giftInfo.freeGiftStatus.first == FreeGiftStatus.UN_READY
                        }
                        repeatRunnable.updateCondition(view, condition)
                        view.apply {
                            removeCallbacks(repeatRunnable)
                            // The first tick comes after one second because bindPrice has already
                            // drawn the current value during bind.
                            postDelayed(repeatRunnable, 1000)
                        }
                    }
                }
            }
        }

        /**
         * This is called at the start of playAnim and on recycle, and it does nothing harmful when
         * nothing is running. Scale is reset to 1 because cancelling can leave the icon mid-pulse,
         * for example at 0.95.
         */
        fun stopAnim() {
            scaleAnimator?.let {
                it.animatorSet.cancel()
                it.view?.scaleX = 1f
                it.view?.scaleY = 1f
            }
            scaleAnimator = null
            val view = binding.titleText
            // Clearing the target and condition makes a post that has already been dequeued return
            // at once, in addition to the removeCallbacks below.
            repeatRunnable.updateCondition(null, null)
            view.apply {
                removeCallbacks(repeatRunnable)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindPrice(view: AppCompatTextView, item: NormalGiftListItemData) {
            val giftInfo = item.giftInfo
            if (giftInfo.isFreeGift) {
                // Free gifts pass 0 to setLeftDrawable, where non-free gifts pass the coin icon.
                view.setLeftDrawable(0)
                // first is the status; second is the time value shown while the gift is UN_READY.
                val (status, time) = giftInfo.freeGiftStatus
                when (status) {
                    FreeGiftStatus.UN_READY -> {
                        view.setTextColor(ResourceUtils.getColor(UI_R.color.color_app_main))
                        // time is multiplied by 1000 before formatting, so 90 becomes 90000.
                        view.text = DateTimeUtils.formatHms(time * 1000L)
                    }

                    FreeGiftStatus.READY -> {
                        view.setTextColor(ResourceUtils.getColor(UI_R.color.color_app_main))
                        view.text = ResourceUtils.getString(R.string.gift_free_gift_is_ready)
                    }

                    FreeGiftStatus.USED_UP -> {
                        view.setTextColor(ResourceUtils.getColor(APP_R.color.color_66FFFFFF))
                        view.text = ResourceUtils.getString(R.string.gift_free_gift_is_used_up)
                    }

                    else -> {}
                }
            } else {
                // 文字颜色
                view.setTextColor(ResourceUtils.getColor(APP_R.color.color_66FFFFFF))
                // 图标
                view.setLeftDrawable(UI_R.drawable.common_coin_gray_12_ic)
                // 显示价格
                view.text = giftInfo.price.toString()
            }
        }

        /**
         * Free gifts use their own background and show the moving fluid frame only while selected,
         * while other gifts always hide it. The drawable's animator is cancelled and nulled before
         * hiding so it does not keep running out of sight. The name scrolls as a marquee only when
         * selected; otherwise it is cut with an ellipsis at the end.
         */
        fun applySelectionState(
            binding: MarqueeFrameBinding,
            selected: Boolean,
            info: GiftInfo
        ) {
            binding.rootView.isSelected = true
            val isFreeGift = info.isFreeGift
            binding.layout.apply {
                if (isFreeGift) {
                    setBackgroundResource(R.drawable.gift_item_for_free_gift_select_bg)
                    isSelected = selected
                    if (selected) {
                        binding.fluidFrame.let {
                            it.show()
                            it.startAnimation()
                        }
                    } else {
                        binding.fluidFrame.getFluidFrameDrawable()?.let {
                            it.animator?.cancel()
                            it.animator = null
                        }
                        binding.fluidFrame.hide()
                    }
                } else {
                    binding.fluidFrame.getFluidFrameDrawable()?.let {
                        it.animator?.cancel()
                        it.animator = null
                    }
                    binding.fluidFrame.hide()
                    setBackgroundResource(R.drawable.gift_item_select_bg)
                    isSelected = selected
                }
            }
            binding.marqueeText.apply {
                if (selected) {
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    marqueeEnable = true
                } else {
                    ellipsize = TextUtils.TruncateAt.END
                    marqueeEnable = false
                }
            }
        }
    }

    /**
     * This repeats every 1000ms on its target view while the condition returns true. It stops
     * without rescheduling when the view reference is cleared, the view is detached, the condition
     * is null or the condition returns false; only a new post from playAnim restarts it.
     */
    private class PeriodicCheckRunnable : Runnable {
        private var targetView: WeakReference<View>? = null
        private var condition: (() -> Boolean)? = null

        override fun run() {
            val view = targetView?.get() ?: return
            if (!view.isAttachedToWindow) return
            val result: Boolean = condition?.invoke() ?: return
            if (result) {
                // 每秒检查一次是否继续执行任务
                view.removeCallbacks(this)
                view.postDelayed(this, 1000L)
            }
        }

        /**
         * Passing nulls, as stopAnim does, makes any queued run return without posting again.
         */
        fun updateCondition(targetView: View?, cond: (() -> Boolean)?) {
            this.targetView = if (targetView != null) WeakReference(targetView) else null
            this.condition = cond
        }
    }
}
