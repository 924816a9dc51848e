/*
 * Shows a full-window preview of a non-medal reward, picking its URL and media kind the same way
 * as the medal preview but playing animations through EffectPreview.setUrlWithDefaults. Callers
 * may set a full-screen flag or an explicit pixel size before the dialog initialises. initViews
 * reads them once to size ivEffect: full screen comes first, then the given size, then a 240 dp
 * square. The window setup matches the medal dialog, except that back blocking is applied only in
 * the default-size case.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lanlatix.weparty.databinding.DialogPreviewOtherBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectPreview
import app.effect.dynamic.AnimExtraConfig
import app.ui.visibility.hide
import app.ui.visibility.show

class OtherPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_preview_other, TAG) {
    companion object {
        private const val TAG = "OtherReviewFragment"
    }

    private val binding by viewBinding(DialogPreviewOtherBinding::bind)
    /**
     * Null until setEffectWidth is called, and both must be non-null for the explicit size to
     * apply.
     */
    private var viewWidth: Int? = null
    private var viewHeight: Int? = null
    private var isFullScreen = false

    private fun playRingReview() {
        val maybePngUrl = dynamicUrl?.takeIf { it.isNotEmpty() } ?: resourceUrl
        if (maybePngUrl == null) {
            dismiss()
            return
        }

        // 种类：webp/mp4/png/jpg/svga
        when {
            maybePngUrl.endsWith(".png") || maybePngUrl.endsWith(".jpg") || maybePngUrl.endsWith(".jpeg") -> {
                binding.ivImg.show()
                binding.ivImg.setImageUrl(maybePngUrl)
            }

            maybePngUrl.endsWith(".svga") || maybePngUrl.endsWith(".mp4") || maybePngUrl.endsWith(".webp") -> {
                binding.ivEffect.show()
                binding.ivImg.hide()
                EffectPreview.setUrlWithDefaults(binding.ivEffect, maybePngUrl, animExtraConfig = AnimExtraConfig(-1))
            }

            else -> {
                dismiss()
            }
        }
    }

    /**
     * These values are read only in initViews, so they must be set before it runs to take effect.
     */
    fun setEffectWidth(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
    }

    override fun initViews() {
        super.initViews()
        binding.root.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        // This runs before the sizing below, and if it dismisses, the sizing code still executes
        // on the bound views.
        playRingReview()
        if (isFullScreen) {
            var layoutParams = binding.ivEffect.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.ivEffect.layoutParams = layoutParams
        } else if (viewWidth != null && viewHeight != null) {
            var layoutParams = binding.ivEffect.layoutParams
            // The fields are vars, so Kotlin cannot smart-cast them after the null check, and !!
            // is used instead.
            layoutParams.width = viewWidth!!
            layoutParams.height = viewHeight!!
            binding.ivEffect.layoutParams = layoutParams
        } else {
            val layoutParams = binding.ivEffect.layoutParams
            layoutParams.width = 240f.dpToPx()
            layoutParams.height = 240f.dpToPx()
            binding.ivEffect.layoutParams = layoutParams
            // Back blocking is applied only when neither full screen nor an explicit size was
            // given.
            blockBackEvent()
        }
    }


    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }
}
