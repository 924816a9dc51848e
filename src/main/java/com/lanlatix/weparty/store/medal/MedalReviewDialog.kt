/*
 * A full-screen dialog that previews a medal. It takes its goods from the fragment arguments or
 * from fields set before it is shown. It picks a dynamic URL over the static one and chooses a
 * display path from the file extension. Static images load into ivImg, and svga, mp4 or webp files
 * play through EffectPreview in ivEffect. A loading view stays up until the load finishes,
 * playback starts or an error occurs.
 */
package com.lanlatix.weparty.store.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.effect.EffectPreview
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import databinding.DialogMedalReviewBinding
import callbacks2.PreviewListener
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalReviewDialog : BaseDialogFragment(R.layout.dialog_medal_review),
    PreviewListener {

    private val binding: DialogMedalReviewBinding by viewBinding(DialogMedalReviewBinding::bind)

    /**
     * onCreate replaces this with the "extra_good_info" argument, so a value assigned before
     * showing is lost, becoming null when no arguments were given.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    /**
     * These are fallbacks used only when goodsInfo or its matching URL is null.
     */
    var dynamicUrl: String? = null
    var resourceUrl: String? = null
    /**
     * Passed to EffectPreview only on the animated path.
     */
    var level: Int = 0
    var subLevel: Int = 0


    /** 普通勋章播放功能 */
    private fun playRingReview() {
        val url = goodsInfo?.dynamicResourceUrl ?: dynamicUrl
        val icon = goodsInfo?.resUrl ?: resourceUrl
        // An empty dynamic URL falls back to the icon; for example, dynamic "" with icon "a.png"
        // takes the static-image path.
        val resUrl = if (url.isNullOrEmpty()) icon else url
        if (resUrl.isNullOrEmpty()) {
            dismiss()
            return
        }

        when {
            // Suffix checks are case-sensitive, so "a.PNG" or any other extension reaches the else
            // branch and dismisses the dialog.
            resUrl.endsWith(".png") || resUrl.endsWith(".jpg") || resUrl.endsWith(".jpeg") -> {
                binding.effectView.hide()
                binding.ivImg.show()
                binding.vLoading.show()
                binding.ivImg.setImageUrl(resUrl, object : NetworkImageView.ImageLoadListener {
                    override fun onSuccess() {
                        // Load callbacks can arrive after the view is gone, so the binding is
                        // checked before it is touched.
                        if (isViewBindingValid()) {
                            binding.vLoading.hide()
                        }
                    }

                    override fun onFailure() {
                        if (isViewBindingValid()) {
                            binding.vLoading.hide()
                        }
                    }
                })
            }

            resUrl.endsWith(".svga") || resUrl.endsWith(".mp4") || resUrl.endsWith(".webp") -> {
                binding.ivEffect.show()
                binding.effectView.hide()
                binding.ivImg.hide()
                binding.vLoading.show()
                EffectPreview.setMedalWithDefaults(binding.ivEffect, resUrl,
                    null,
                    null,
                    false,
                    level, subLevel,
                    listener = object : EffectPlayListener {
                        override fun onPlayStart() {
                            if (isViewBindingValid()) {
                                binding.vLoading.hide()
                            }
                        }

                        // Loading was already hidden at start, so nothing is needed here.
                        override fun onPlayEnd() {
                        }

                        // The loading view is also hidden on error, so a failed effect does not
                        // leave the spinner showing.
                        override fun onError(errorCode: String) {
                            super.onError(errorCode)
                            if (isViewBindingValid()) {
                                binding.vLoading.hide()
                            }
                        }
                    })
            }

            else -> dismiss()
        }
    }

    override fun getCancelable(): Boolean = false

    /**
     * playRingReview runs after the close button is wired and may dismiss the dialog right away
     * when no usable URL exists.
     */
    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        playRingReview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window fills the screen with a transparent background, and the 0.7 dim supplies the
        // backdrop.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = 0.7f
        window.attributes = params
        blockBackEvent()
    }

    override fun startPreview(fm: FragmentManager) {
        // The fixed tag identifies this dialog in the FragmentManager.
        super.show(fm, "MedalReviewDialog")
    }
}
