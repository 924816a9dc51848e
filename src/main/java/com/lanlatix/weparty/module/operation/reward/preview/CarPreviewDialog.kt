/*
 * Plays a car effect preview in a full-screen, dimmed dialog. initViews wires taps on the
 * background and on the close icon to dismiss, then plays dynamicUrl in the effect view. The
 * dialog closes itself when playback ends, or at once if there is no URL to play.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.databinding.DialogPreviewCarBinding
import com.lanlatix.weparty.effect.EffectPreview
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import app.effect.dynamic.AnimExtraConfig

/**
 * 座驾动效预览弹窗
 */
class CarPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_preview_car, "CarReviewDialog") {
    private val binding: DialogPreviewCarBinding by viewBinding(DialogPreviewCarBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.apply {
            root.setOnClickListener { v -> onCloseClicked(v) }
            ivClose.setOnClickListener { v -> onBackClicked(v) }
        }
        playCarReview()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions; a transparent
            // background with 0.7 dim darkens the content behind it.
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(0))
            attributes = attributes.also { it.dimAmount = 0.7f }
            blockBackEvent()
        }
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    private fun onBackClicked(view: View) {
        this.dismiss()
    }

    private fun playCarReview() {
        val url = dynamicUrl
        // A null or empty dynamicUrl dismisses the dialog before any listener is set or anything
        // is played.
        if (url.isNullOrEmpty()) {
            this.dismiss()
            return
        }
        // The end listener is registered before the URL is set, so it is already in place when
        // playback starts and closes the dialog when the animation finishes.
        binding.effectView.setMedalViewConfig(object : EffectPreview.PlayEndListener {
            override fun onPlayEnd() {
                this@CarPreviewDialog.dismiss()
            }
        })

        // animType may still be null here. A ratio of 1 with CENTER_CROP fills the view and crops
        // whatever falls outside its aspect ratio.
        binding.effectView.setUrlWithDefaults(
            previewUrl = url,
            animType = animType,
            animExtraConfig = AnimExtraConfig(ratio = 1f, scaleType = ImageView.ScaleType.CENTER_CROP)
        )
    }


}
