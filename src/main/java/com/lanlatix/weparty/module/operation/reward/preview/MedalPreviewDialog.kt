/*
 * Shows a full-window preview of one reward medal: on init it picks a URL, then by its file suffix
 * either loads a still image into ivImg or plays an animation through EffectPreview in ivEffect,
 * and dismisses when there is no URL or the suffix is unknown. resetWindowAttributes makes the
 * window fill the screen with a transparent background and a 0.7 dim, and a tap on the close
 * button or on the root dismisses it.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import com.lanlatix.weparty.databinding.DialogPreviewMedalBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectPreview
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_preview_medal, TAG) {
    companion object {
        private const val TAG = "MedalReviewFragment"
    }

    private val binding by viewBinding(DialogPreviewMedalBinding::bind)

    private fun playRingReview() {
        // A non-empty dynamicUrl wins, and an empty or null one falls back to resourceUrl, so
        // dynamicUrl "" with resourceUrl "a.png" shows a.png.
        val maybePngUrl = dynamicUrl?.takeIf { it.isNotEmpty() } ?: resourceUrl
        if (maybePngUrl == null) {
            dismiss()
            return
        }

        // 种类：webp/mp4/png/jpg/svga
        when {
            // Suffix checks are exact and case-sensitive, so "a.PNG" or "a.png?v=1" matches no
            // branch and the dialog dismisses.
            maybePngUrl.endsWith(".png") || maybePngUrl.endsWith(".jpg") || maybePngUrl.endsWith(".jpeg") -> {
                binding.effectView.hide()
                binding.ivImg.show()
                binding.ivImg.setImageUrl(maybePngUrl)
            }

            maybePngUrl.endsWith(".svga") || maybePngUrl.endsWith(".mp4") || maybePngUrl.endsWith(".webp") -> {
                binding.ivEffect.show()
                binding.effectView.hide()
                binding.ivImg.hide()
                EffectPreview.setMedalWithDefaults(binding.ivEffect, maybePngUrl, null, null, false, 0, 0)
            }

            else -> {
                dismiss()
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.root.setOnClickListener {
            dismiss()
        }

        playRingReview()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams

        blockBackEvent()
    }
}
