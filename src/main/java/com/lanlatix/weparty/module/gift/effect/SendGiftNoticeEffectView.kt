/*
 * Shows one gift notice bar that moves across a full-width container, holds for three seconds,
 * then fades out while moving to the far edge. Callers either use showNotice, which starts at the
 * resting spot and plays only the leave stage, or bindNotice, which first fills the avatar, names,
 * badge and frame art and then slides the bar in from off-screen before it leaves. Both paths
 * start a 4000 ms timeout that calls reset. Both end by clearing the playing state and reporting
 * the combo flag to the NoticeListener. For right-to-left languages the direction is flipped.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.util.ScreenUtil as DisplayUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.VIPLevel
import app.common.base.lazyNone
import app.ui.visibility.ViewVisibilityUtils

class SendGiftNoticeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This single notice view is reused for every notice, and its translationX and alpha hold the
     * animation state.
     */
    private val sendGiftNoticeView by lazyNone { SendGiftNoticeView(context) }

    // Resets the notice if the animations have not finished in time
    private val timeoutRunnable by lazyNone { Runnable {
        reset()
    } }

    /**
     * This flag is cleared by reset and whenever a notice finishes.
     */
    var busy = false

    /**
     * Holds the notice now on screen; showNotice sets it, and it goes back to null once the notice
     * finishes or is reset.
     */
    var playingNotice: SendGiftNotice? = null

    /**
     * True while a notice is showing; on the bindNotice path it only becomes true when the leave
     * stage starts.
     */
    var playing = false

    init {
        // The view stays hidden until the first notice, so an empty bar never flashes.
        sendGiftNoticeView.alpha = 0f
        // -2 is WRAP_CONTENT for width and height, so the notice width follows its content, and
        // the slide distances below depend on that width.
        addView(sendGiftNoticeView, -2, -2)
        (sendGiftNoticeView.layoutParams as LayoutParams).apply {
            // START gravity puts translationX 0 at the start edge, which is the resting spot that
            // both animation paths use.
            gravity = Gravity.START
            sendGiftNoticeView.layoutParams = this
        }
    }

    fun showNotice(entity: SendGiftNotice, listener: NoticeListener?) {
        // Cancelling drops the previous animation without running its end action, so the old
        // notice never reports completion.
        sendGiftNoticeView.animate().cancel()
        removeCallbacks(timeoutRunnable)
        // This path runs for a 3000 ms delay plus 200 ms, which ends inside the 4000 ms timeout.
        postDelayed(timeoutRunnable, 4000L)
        playingNotice = entity
        sendGiftNoticeView.showGiftNotice(entity.sendBackpackItemNotify, entity.sendGiftNotify)

        // With a 360 px container and a 200 px notice, the bar moves 160 px and ends flush with
        // the far edge as it fades.
        val w = width.toFloat()
        val sw = sendGiftNoticeView.width.toFloat()
        var moveDistance = w - sw
        // Mirror the leave direction for right-to-left layouts
        if (DisplayUtil.isRtlLanguage()) {
            moveDistance = -moveDistance
        }

        // Starting from the resting spot at full opacity undoes any translation or fade left over
        // from the previous notice.
        sendGiftNoticeView.translationX = 0f
        sendGiftNoticeView.alpha = 1f
        ViewVisibilityUtils.show(sendGiftNoticeView)
        playing = true

        sendGiftNoticeView.animate()
            .translationX(moveDistance)
            .alpha(0f)
            .setDuration(200L)
            .setStartDelay(3_000L)
            .withEndAction {
                resetAfterEnter(entity, listener, this)
            }
            .start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timeout and the animation so nothing runs against a detached view; the
        // listener is not called.
        reset()
    }

    /**
     * Returns the view to idle without notifying the listener; the notice stays laid out but
     * becomes invisible.
     */
    fun reset() {
        busy = false
        playingNotice = null
        playing = false
        ViewVisibilityUtils.invisible(sendGiftNoticeView)
        removeCallbacks(timeoutRunnable)
        sendGiftNoticeView.animate().cancel()
    }

    /**
     * onFinished receives the gift combo flag, which is null for notices that have no gift notify
     * part.
     */
    interface NoticeListener {
        fun onDismiss()
        fun onFinished(comboFlag: String?)
    }

    companion object {
        /**
         * Each call restarts the 4000 ms timeout; the 200 ms enter, 3000 ms hold and 200 ms leave
         * add up to 3400 ms.
         */
        fun bindNotice(entity: SendGiftNotice, listener: NoticeListener?, view: SendGiftNoticeEffectView) {
            view.apply {
                removeCallbacks(timeoutRunnable)
                postDelayed(timeoutRunnable, 4000L)
                sendGiftNoticeView.apply {
                    val fromMember = entity.fromMember
                    val toMember = entity.toMember
                    // Only notices addressed to the current user get a clickable badge, and its
                    // listener is built with the sender.
                    if (toMember.uid == ProfileModule.getSelfUid()) {
                        ViewVisibilityUtils.show(binding.badgeImage)
                        binding.badgeImage.setOnClickListener(SendGiftPanelClickListener(this, fromMember))
                    } else {
                        ViewVisibilityUtils.gone(binding.badgeImage)
                    }
                    binding.avatarView.setImageUrl(fromMember.url)
                    val sendGiftNotify = entity.sendGiftNotify
                    val giftIconUrl = sendGiftNotify?.gitInfo?.iconUrl
                    binding.backgroundImage.setImageUrl(giftIconUrl)
                    binding.senderName.setUser(fromMember)
                    binding.receiverName.setUser(toMember)

                    // When the sender is at or above the configured minimum level and has a room
                    // frame badge, levels six and up use effectSvga and lower levels reuse
                    // giftSvga at 50 dp. Otherwise giftSvga shows a static background 36 dp high.
                    val sVipLevel = fromMember.sVipLevel
                    val levelBadge = LevelModule.getLevelBadge(sVipLevel)
                    val showSvgaAvatarFrame = levelBadge?.isRoomSendGiftFrame() ?: false
                    // Notices with only a backpack part skip this block, so the frame views keep
                    // whatever the previous bind set.
                    if (sendGiftNotify != null) {
                        val levelInfo = LevelModule.getLevelInfo()
                        // Without level info the minimum falls back to level three, so for example
                        // a level-two sender gets the static background.
                        val roomFrameMinLevel = levelInfo?.roomSendGiftFrame ?: VIPLevel.THREE.level
                        if (sVipLevel >= roomFrameMinLevel && showSvgaAvatarFrame) {
                            if (sVipLevel >= VIPLevel.SIX.level) {
                                ViewVisibilityUtils.show(binding.effectSvga)
                                ViewVisibilityUtils.gone(binding.giftSvga)
                                val levelBadgeInfo = LevelModule.getLevelBadge(sVipLevel)
                                binding.effectSvga.setUrl(levelBadgeInfo?.getRoomSendGiftFrameDynamicUrl())
                                binding.avatarView.apply {
                                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                                    // Animated frames get an 8 dp left margin on the avatar, while
                                    // the static background gets 4 dp.
                                    marginLayoutParams.leftMargin = DisplayUtil.dpToPx(8f)
                                    layoutParams = marginLayoutParams
                                }
                            } else {
                                binding.giftSvga.apply {
                                    ViewVisibilityUtils.invisible(binding.effectSvga)
                                    ViewVisibilityUtils.show(binding.giftSvga)
                                    // Inside this apply, layoutParams belongs to giftSvga, which
                                    // is the receiver, not to the avatar.
                                    layoutParams = layoutParams.apply { height = DisplayUtil.dpToPx(50f) }
                                    val marginLayoutParams = binding.avatarView.layoutParams as ViewGroup.MarginLayoutParams
                                    marginLayoutParams.leftMargin = DisplayUtil.dpToPx(8f)
                                    binding.avatarView.layoutParams = marginLayoutParams
                                    val levelBadgeInfo = LevelModule.getLevelBadge(sVipLevel)
                                    binding.giftSvga.setUrl(levelBadgeInfo?.getRoomSendGiftFrameDynamicUrl())
                                }
                            }
                        } else {
                            binding.giftSvga.apply {
                                ViewVisibilityUtils.invisible(binding.effectSvga)
                                ViewVisibilityUtils.show(binding.giftSvga)
                                binding.giftSvga.setImageResource(
                                    if (toMember.uid == ProfileModule.getSelfUid()) {
                                        R.drawable.gift_send_to_me_notice_bg
                                    } else {
                                        R.drawable.gift_send_notice_bg
                                    }
                                )
                                layoutParams = layoutParams.apply { height = DisplayUtil.dpToPx(36f) }
                                val marginLayoutParams = binding.avatarView.layoutParams as ViewGroup.MarginLayoutParams
                                marginLayoutParams.leftMargin = DisplayUtil.dpToPx(4f)
                                binding.avatarView.layoutParams = marginLayoutParams
                            }
                        }
                    }
                    showGiftNotice(entity.sendBackpackItemNotify, sendGiftNotify)
                }
                // Defers to a later main-thread message, so the widths read in startEnterAnimation
                // are taken after the new content has had a chance to be laid out.
                sendGiftNoticeView.post {
                    startEnterAnimation(entity, listener, this)
                }
            }
        }

        private fun startEnterAnimation(
            entity: SendGiftNotice,
            listener: NoticeListener?,
            view: SendGiftNoticeEffectView
        ) {
            val layoutWidth = view.width.toFloat()
            val viewWidth = view.sendGiftNoticeView.width.toFloat()
            // In a left-to-right layout with a 360 px container and a 200 px notice, fromX is
            // -200, just off the start edge, and toX is 160.
            var fromX = -viewWidth
            var toX = layoutWidth - viewWidth
            // Enter from the other side for right-to-left layouts
            if (DisplayUtil.isRtlLanguage()) {
                // In right-to-left layouts the view starts past the right edge by its own width,
                // for example a 360 px container and a 200 px notice give fromX = 200.
                fromX = view.sendGiftNoticeView.width.toFloat()
                // The leave stage runs the opposite way, so 160 becomes -160.
                toX = -toX
            }
            view.sendGiftNoticeView.apply {
                translationX = fromX
                alpha = 1f
                ViewVisibilityUtils.show(this)
                animate()
                    .translationX(0f)
                    .setDuration(200L)
                    .setStartDelay(0L)
                    .withEndAction {
                        // toX was computed before the enter slide, so one width measurement serves
                        // both stages.
                        startLeaveAnimation(view, toX, listener, entity)
                    }
                    .start()
            }
        }

        private fun startLeaveAnimation(
            view: SendGiftNoticeEffectView,
            toX : Float,
            listener: NoticeListener?,
            entity: SendGiftNotice
        ) {
            view.playing = true
            view.sendGiftNoticeView.apply {
                animate()
                    .translationX(toX)
                    .alpha(0f)
                    .setDuration(200L)
                    .setStartDelay(3_000L)
                    .withEndAction {
                        resetAfterLeave(entity, listener, view)
                    }
                    .start()
            }
        }

        private fun resetAfterEnter(
            entity: SendGiftNotice,
            listener: NoticeListener?,
            view: SendGiftNoticeEffectView
        ) {
            // Removing the timeout first stops it from later resetting a view that may already be
            // showing the next notice.
            view.removeCallbacks(view.timeoutRunnable)
            view.busy = false
            view.playing = false
            view.playingNotice = null
            // The listener runs last, after the state is idle, so it can start the next notice at
            // once.
            listener?.onFinished(entity.sendGiftNotify?.comboFlag)
        }

        private fun resetAfterLeave(
            entity: SendGiftNotice,
            listener: NoticeListener?,
            view: SendGiftNoticeEffectView
        ) {
            // Same steps as resetAfterEnter, for the bindNotice path.
            view.removeCallbacks(view.timeoutRunnable)
            view.busy = false
            view.playing = false
            view.playingNotice = null
            listener?.onFinished(entity.sendGiftNotify?.comboFlag)
        }
    }
}
