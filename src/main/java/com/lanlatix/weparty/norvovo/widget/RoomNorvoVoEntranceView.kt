/*
 * Shows a two-sided PK panel that switches between an expanded and a collapsed layout and keeps a
 * countdown running. bindInfo stores the PKInfoData, fills names, ids, avatars and scores, and
 * starts CountDownTicker, which reposts itself each second while time remains and the view is
 * attached. Attaching restarts the ticker and detaching cancels it. Collapse toggling goes through
 * setCollapse, reached from vCollapseClick or a tap on the collapsed panel. Clicks on the expanded
 * panel and long presses on the collapsed one go to callbacks set through the PkPanel setters.
 */
package com.lanlatix.weparty.norvovo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import app.norvovo.binding.NorvoVoBattleBinding
import app.pk.PkPanel
import resource.ResourceUtils
import app.apm.touch.ExpandedTouchDelegate
import app.ui.visibility.ViewVisibilityUtils

class RoomNorvoVoEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PkPanel {

    internal val binding: NorvoVoBattleBinding =
        NorvoVoBattleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Changed only through setCollapse, which ignores calls that repeat the current state.
     */
    internal var collapsed = false
    /**
     * Null until bindInfo runs, and while null the countdown is never scheduled.
     */
    internal var pkInfo: PKInfoData? = null
    private var onCollapseChanged: ((Boolean) -> Unit)? = null
    internal var onEntranceClick: (() -> Unit)? = null
    internal var onCollapseLongPress: ((MotionEvent) -> Unit)? = null

    /**
     * A single shared instance, so removeCallbacks followed by postDelayed replaces any pending
     * tick instead of adding a second chain.
     */
    internal val countDownRunnable: Runnable = CountDownTicker(this)

    init {
        // The callback is read at click time, so setEntranceClick may be called after init.
        binding.clExpand.setOnClickListener(EntranceClickListener(this))
        binding.vCollapseClick.setOnClickListener { setCollapse(!collapsed) }
        binding.clCollapse.isClickable = true
        // Tap on the collapsed panel toggles it, long press is forwarded to the caller
        binding.clCollapse.setTouchDelegate(
            ExpandedTouchDelegate(
                binding.clCollapse,
                EntranceGestureListener(this)
            )
        )
    }

    internal fun setCollapse(isCollapsed: Boolean) {
        // The early return keeps the animation and onCollapseChanged from firing for a state that
        // is already set.
        if (collapsed == isCollapsed) return
        collapsed = isCollapsed
        if (isCollapsed) {
            // Turn the arrow to 180 degrees unless it already points that way
            if ((binding.ivCollapse.rotation.toInt() + 180) % 360 != 0) {
                binding.ivCollapse.animate()
                    .rotation(180f)
                    .setDuration(300L)
                    .start()
            }
            ViewVisibilityUtils.hide(binding.clExpand)
            ViewVisibilityUtils.show(binding.clCollapse)
        } else {
            // Animates back to 0 only when the arrow currently sits at 180 modulo 360.
            if ((binding.ivCollapse.rotation.toInt() + 180) % 360 == 0) {
                binding.ivCollapse.animate()
                    .rotation(0f)
                    .setDuration(300L)
                    .start()
            }
            ViewVisibilityUtils.show(binding.clExpand)
            ViewVisibilityUtils.hide(binding.clCollapse)
        }
        // The listener is called after the views are swapped and receives the new state.
        onCollapseChanged?.invoke(isCollapsed)
    }

    /**
     * Only one toggle listener is kept; a later call replaces it.
     */
    override fun setOnToggleListener(listener: (isCollapsed: Boolean) -> Unit) {
        onCollapseChanged = listener
    }

    override fun bindInfo(info: PKInfoData) {
        pkInfo = info
        binding.ivLeft.setImageUrl(info.ownerImg)
        binding.tvNameLeft.text = info.ownerName
        binding.tvIdLeft.text = ResourceUtils.getString(
            R.string.common_short_id,
            info.ownerId
        )
        binding.ivRight.setImageUrl(info.otherImg)
        binding.tvNameRight.text = info.otherName
        binding.tvIdRight.text = ResourceUtils.getString(
            R.string.common_short_id,
            info.otherId
        )
        binding.vProgress.setProgress(info.ownerScore, info.otherScore)
        binding.ivCollapseLeft.setImageUrl(info.ownerImg)
        binding.ivCollapseRight.setImageUrl(info.otherImg)
        // The text is written at once so it is right before the first tick.
        val countDown = DateTimeUtils.formatHms(info.closeLeftTime)
        binding.tvCountDown.text = countDown
        binding.tvCollapseCountDown.text = countDown
        val updator = countDownRunnable
        removeCallbacks(updator)
        // Any pending tick is cancelled first, and a new one is posted only if time remains.
        if (pkInfo?.closeLeftTime?.let { it > 0L } == true) postDelayed(updator, 1000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val updator = countDownRunnable
        removeCallbacks(updator)
        // CountDownTicker stops rescheduling once detached, so the chain must be restarted here.
        if (pkInfo?.closeLeftTime?.let { it > 0L } == true) postDelayed(updator, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending tick so nothing updates while the view is off the window.
        removeCallbacks(countDownRunnable)
    }

    override fun isCollapsed(): Boolean = collapsed

    override fun setCollapseLongPress(onLongPress: (MotionEvent) -> Unit) {
        onCollapseLongPress = onLongPress
    }

    override fun setEntranceClick(onClick: () -> Unit) {
        onEntranceClick = onClick
    }

    override fun setOtherAvatarClick(onClick: () -> Unit) {
        // Each call sets a new listener on ivRight, replacing the earlier one.
        binding.ivRight.setOnClickListener(OtherAvatarClickListener(onClick))
    }

    override fun setOwnerAvatarClick(onClick: () -> Unit) {
        binding.ivLeft.setOnClickListener(OwnerAvatarClickListener(onClick))
    }
}
