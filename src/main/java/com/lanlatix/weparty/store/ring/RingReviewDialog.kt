/*
 * Shows a full-screen preview of a ring's SVGA animation and closes itself when playback ends or
 * fails. onCreate reads the route extras and the parceled goods info, and initViews wires the
 * close button and starts playRingReview. playRingReview picks the URL, preferring the goods info
 * over the injected fields, and each finished or failed playback reports a preview stat event.
 */
package com.lanlatix.weparty.store.ring

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogRingReviewBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import app.callback2.PlayerListener
import callbacks2.PreviewListener
import svga.effect.SVGAEffectEntity

public class RingReviewDialog : BaseDialogFragment(R.layout.dialog_ring_review), PreviewListener {
    public override var goodsInfo: StoreGoodsInfo? = null

    public var resourceUrl: String? = null

    public var dynamicUrl: String? = null
    private val cancelable = false
    private val binding by viewBinding(DialogRingReviewBinding::bind)

    /**
     * Resolves the URL as goodsInfo.dynamicResourceUrl, else dynamicUrl; a null or empty result is
     * replaced by goodsInfo.resUrl, else resourceUrl. For example, with no goodsInfo, dynamicUrl
     * "" and resourceUrl "a.svga", it plays a.svga.
     */
    private fun playRingReview() {
        val goodsInfo = this.goodsInfo
        var url = goodsInfo?.dynamicResourceUrl ?: dynamicUrl
        val realResourceUrl = goodsInfo?.resUrl ?: resourceUrl
        // Fall back to the static resource when no dynamic one is set
        if (url.isNullOrEmpty()) {
            url = realResourceUrl
        }
        // The URL can only be null here when the static source was null too, so the dialog closes
        // instead of showing an empty preview.
        if (url == null) {
            dismiss()
            return
        }
        // Only .svga URLs play; any other value, including an empty string, closes the dialog at
        // once and reports no stat event.
        if (url.endsWith(".svga")) {
            binding.effectView.play(
                SVGAEffectEntity(
                    url,
                    PathType.URL,
                    0,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    dynamicEntity = null,
                    playListener = object : PlayerListener {
                        // Dismisses only while isFragmentReady holds, but reports the success stat
                        // either way.
                        override fun onComplete() {
                            if (isFragmentReady()) {
                                dismiss()
                            }
                            val event = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                            event.btnValue.set(StoreStatEvent.Btn.PREVIEW)
                            event.previewResultValue.set(CommonEventValue.Result.SUCCESS)
                            event.report()
                        }

                        // Same as onComplete except that the stat carries FAILED; the error code
                        // is not used.
                        override fun onError(code: Int) {
                            if (isFragmentReady()) {
                                dismiss()
                            }
                            val event = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                            event.btnValue.set(StoreStatEvent.Btn.PREVIEW)
                            event.previewResultValue.set(CommonEventValue.Result.FAILED)
                            event.report()
                        }

                        override fun onInfiniteLoop() {}

                        override fun onPlayStart() {}
                    }
                ),
                null
            )
        } else {
            dismiss()
        }
    }

    public override fun getCancelable(): Boolean {
        return cancelable
    }

    public override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { view ->
            dismiss()
        }
        // Playback starts here because it needs the bound effectView.
        playRingReview()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills the URL fields before goodsInfo is read; playRingReview then gives
        // goodsInfo's URLs priority over them.
        Router.inject(this)
        val arguments = arguments
        goodsInfo = if (arguments != null) arguments.getParcelable("extra_good_info") else null
    }

    public override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // -1 is MATCH_PARENT for both sides, and ColorDrawable(0) is fully transparent, so only
        // the 0.7 dim shows behind the content.
        window.setLayout(-1, -1)
        window.setBackgroundDrawable(ColorDrawable(0))
        val layoutParams = window.getAttributes()
        layoutParams.dimAmount = 0.7f
        window.setAttributes(layoutParams)
        blockBackEvent()
    }

    public override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }
}
