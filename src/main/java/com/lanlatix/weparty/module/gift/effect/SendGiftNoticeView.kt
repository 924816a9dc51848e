/*
 * A ConstraintLayout banner that shows how many of a gift were sent and the sender's combo
 * progress. Init inflates the layout, checks that every expected child exists, and builds the
 * binding. showGiftNotice prefers a gift notice over a backpack notice. For a gift notice it works
 * out the combo tier, updates the "x N" text with a small pop, and plays a tier SVGA banner when
 * the tier changes. That banner is hidden 2 s later by hideComboTargetRunnable, which is cancelled
 * when the view is detached.
 */
package com.lanlatix.weparty.module.gift.effect

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.base.lazyNone
import app.ui.binding11.GiftNoticeBinding
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.text.SafeItalicTextView
import com.lanlatix.frame.effect.view.helper.ViewTaskRunnable
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gift.data.ComboTarget
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.WenextSvgaView
import app.switches.ActivityUtils.isActivityDestroyed

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: GiftNoticeBinding
    /**
     * The tier shown last; it is kept across calls, so the same tier twice in a row does not
     * replay the banner.
     */
    private var currentComboTarget: ComboTarget? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_send_gift_notice, this)
        // every view of the layout must exist, also those the binding does not keep
        requireChildView<ConstraintLayout>(R.id.cl_send_info)
        val ivAvatar = requireChildView<AvatarView>(R.id.iv_avatar)
        val ivBg = requireChildView<WenextSvgaView>(R.id.iv_bg)
        val ivBgBig = requireChildView<WenextSvgaView>(R.id.iv_bg_big)
        val ivComboTargetTip = requireChildView<WenextSvgaView>(R.id.iv_combo_target_tip)
        requireChildView<WenextSvgaView>(R.id.iv_firework)
        val ivGift = requireChildView<NetworkImageView>(R.id.iv_gift)
        val ivLight = requireChildView<AppCompatImageView>(R.id.iv_light)
        val ivSendBack = requireChildView<AppCompatImageView>(R.id.iv_send_back)
        val tvGiftNum = requireChildView<SafeItalicTextView>(R.id.tv_gift_num)
        val tvReceiverName = requireChildView<UserNameTextView>(R.id.tv_receiver_name)
        requireChildView<AppCompatTextView>(R.id.tv_send)
        val tvSenderName = requireChildView<UserNameTextView>(R.id.tv_sender_name)
        binding = GiftNoticeBinding(
            this,
            ivAvatar,
            ivBg,
            ivBgBig,
            ivComboTargetTip,
            ivGift,
            ivLight,
            ivSendBack,
            tvGiftNum,
            tvSenderName,
            tvReceiverName
        )
        // Clear fill mode makes the banner clear its frame when playback stops instead of holding
        // the last frame.
        binding.bannerSvga.setFillMode(FillMode.Clear)
    }

    /**
     * Fails while the view is being built, naming the missing resource, instead of failing later
     * on a null view.
     */
    private fun <T : View> requireChildView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending hide from touching the banner after the view has left the window.
        removeFromUiThread(hideComboTargetRunnable)
    }

    fun showGiftNotice(backpackNotify: SendBackpackItemNotify?, giftNotify: SendGiftNotify?) {
        if (giftNotify != null) {
            val combo = giftNotify.combo
            // Only combo 99 slides the icon 112 dp to the right over 500 ms and then hides it. The
            // reset to 0 makes every slide start from the same place.
            if (combo == 99) {
                binding.iconImage.translationX = 0f
                binding.iconImage.show()
                binding.iconImage.animate().translationX(ScreenUtil.dpToPx(112f).toFloat())
                    .setDuration(500).withEndAction {
                        binding.iconImage.hide()
                    }.start()
            } else {
                binding.iconImage.hide()
            }
            // Picks the last ComboTarget, in declaration order, whose count is at most `combo`; it
            // is null when `combo` is below every count.
            val target = ComboTarget.entries.findLast { combo >= it.count }
            // targetChanged is non-null only when the new tier differs from the stored one. A drop
            // to null updates the stored tier but plays no banner.
            val targetChanged = if (currentComboTarget != target) {
                currentComboTarget = target
                target
            } else {
                null
            }
            var scale = 1.0f
            // A tier change shows the combo with a 1.4 pop, any other combo above 1 shows it with
            // a 1.1 pop, and otherwise the plain gift count is shown with no pop, e.g. combo 1
            // with count 5 shows "x5".
            val comboCount = when {
                targetChanged != null -> combo.also { scale = 1.4f }
                combo > 1 -> combo.also { scale = 1.1f }
                else -> giftNotify.count
            }

            // the leading "x" gets its own text size
            val numText = SpannableStringBuilder("x$comboCount ")
            // The span covers only index 0, the "x", and sets it to 16 sp; the number and the
            // trailing space keep the view's own size.
            numText.applySpan(AbsoluteSizeSpan(ScreenUtil.spToPx(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.messageText.run {
                // Scale is reset first so each pop grows from 1.0 and does not build on a pop
                // still in progress.
                scaleX = 1.0f
                scaleY = 1.0f
                text = numText
                if (scale > 1f) {
                    animate().scaleX(scale).scaleY(scale)
                        .setDuration(100)
                        .withEndAction(
                            ViewTaskRunnable(
                                this@SendGiftNoticeView,
                                1
                            )
                        )
                }
            }
            targetChanged?.let { comboTarget ->
                binding.bannerSvga.run {
                    // The running banner is stopped before the new tier's asset is loaded.
                    stopAnimation()
                    show()
                    val assetPath = when (comboTarget) {
                        ComboTarget.Good -> "good.svga"
                        ComboTarget.Great -> "great.svga"
                        ComboTarget.Perfect -> "perfect.svga"
                        ComboTarget.Amazing -> "amazing.svga"
                    }
                    setAsset(assetPath)
                }
                // Removing and then reposting restarts the 2000 ms countdown from the latest tier
                // change, so an earlier hide cannot cut the new banner short.
                removeFromUiThread(hideComboTargetRunnable)
                postToUiThreadDelayed(hideComboTargetRunnable, 2000)
            }
            // A gift notice ends the call here, so a backpack notice passed alongside it is
            // ignored.
            return
        }
        // The backpack path only updates the number text; the icon, pop and banner are left as
        // they are.
        backpackNotify?.let { notify ->
            val numText = SpannableStringBuilder("x${notify.giftCount} ")
            numText.applySpan(AbsoluteSizeSpan(ScreenUtil.spToPx(16f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.messageText.text = numText
        }
    }

    /**
     * A single lazily created instance, so removeFromUiThread can cancel exactly the runnable that
     * was posted. The hide is skipped once the activity is destroyed.
     */
    private val hideComboTargetRunnable: Runnable by lazyNone {
        Runnable {
            if (!isActivityDestroyed(context)) {
                runOnUiThread {
                    binding.bannerSvga.gone()
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
