/*
 * Previews an animated frame effect from dynamicUrl in a full-screen, dimmed dialog, showing a
 * loading view until playback starts. initViews hides the anim view, wires background and close
 * taps to dismiss, then calls playFrameReview with ratio 1.0 and no decoration. A missing URL
 * dismisses the dialog instead of playing anything.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.databinding.DialogPreviewFrameBinding
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import app.effect.dynamic.AnimExtraConfig
import app.ui.visibility.hide
import app.ui.visibility.show

class FramePreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_preview_frame, "FrameReviewFragment") {
    private val binding: DialogPreviewFrameBinding by viewBinding(DialogPreviewFrameBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.apply {
            root.setOnClickListener { v -> onCloseClicked(v) }
            ivClose.setOnClickListener { dismiss() }
            // Stays hidden until a URL is confirmed, so an empty URL never shows the view.
            animView.hide()
        }
        playFrameReview(dynamicUrl, 1.0f, null)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            // -1 by -1 is MATCH_PARENT in both directions; a transparent background with 0.7 dim
            // darkens what lies behind.
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(0))
            attributes = attributes.also { it.dimAmount = 0.7f }
            blockBackEvent()
        }
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    private fun playFrameReview(url: String?, animFillMode: Float, avatarDecorate: GoodsExtraConfig?) {
        // A null or empty URL closes the dialog before the loading view appears.
        if (url == null || url.isEmpty()) {
            this.dismiss()
            return
        }
        binding.vLoading.show()
        // animFillMode is passed as the ratio; initViews passes 1.0f.
        val config = AnimExtraConfig(loop = -1, ratio = animFillMode)
        binding.animView.show()
        binding.animView.run {
            this.config = config
            setListener(object : EffectPlayListener {
                override fun onPlayStart() {
                    // onPlayStart can arrive after the dialog's view is gone, so the binding is
                    // checked before vLoading is hidden.
                    if (this@FramePreviewDialog.isViewBindingValid()) {
                        binding.vLoading.hide()
                    }
                }

                // The dialog stays open when playback ends.
                override fun onPlayEnd() {}
            })

        }
        // When avatarDecorate is null, as it is from initViews, no dynamic provider is passed.
        binding.animView.setUrl(url, avatarDecorate?.createAnimDynamicProvider())
    }
}
