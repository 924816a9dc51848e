/*
 * Shows a full-screen preview of a store theme item and, in one scene, a button to start or stop
 * using it. The item comes from the fragment arguments in onCreate, and initViews then reads it. A
 * dynamic resource ending in ".svga" plays in an animation view. One ending in ".mp4" is
 * downloaded through the theme view model and looped in a video view. Anything else, and most
 * playback failures, fall back to the static image at resUrl. Each preview outcome is reported as
 * a StoreStatEvent, and an empty URL ends the dialog.
 */
package com.lanlatix.weparty.store.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import callbacks2.PreviewListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.databinding.DialogThemeReviewBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.opensource.svgaplayer.control.SvgaControllerListener
import app.common.base.Result2.Success
import app.common.base.lazyNone
import resource.ResourceUtils
import image.SvgaImageInfo
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

/**
 * Acts as its own PreviewListener, so a caller can hold it as a listener and open it through
 * startPreview.
 */
class ThemeReviewDialog : BaseDialogFragment(R.layout.dialog_theme_review), PreviewListener {

    private val binding by viewBinding(DialogThemeReviewBinding::bind)
    /**
     * Overwritten in onCreate from the arguments, so a value assigned before then is replaced,
     * with null if there are no arguments.
     */
    override var goodsInfo: StoreGoodsInfo? = null

    /**
     * Used only through safe calls, so every step that needs it is skipped when it is null.
     */
    private val themeViewModel by lazyNone {
        ThemeModule.observeThemeState(requireActivity())
    }
    /**
     * Scoped to the activity, so it is the StoreViewModel instance the activity and its other
     * fragments share.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    private val backpackViewModel by lazyNone {
        BackpackModule.observePackages(requireActivity())
    }

    /**
     * 是否在使用中
     */
    var isInUse: Boolean? = null

    /**
     * 场景
     */
    var scene: Int? = null

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.videoTheme.setScaleToFitWithCroppingEnable(true)
        // Example: a dynamic URL of "x.svga" plays as animation, while null or "" shows the static
        // resUrl image instead.
        if (goodsInfo?.dynamicResourceUrl.isNullOrEmpty()) {
            showThemeImg(goodsInfo?.resUrl)
        } else {
            showDynamicTheme(goodsInfo?.dynamicResourceUrl)
        }

        updateUseBtn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // onCreate runs before the view exists, so goodsInfo is set by the time initViews reads
        // it.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "ThemeReviewFragment")
    }

    private fun showDynamicTheme(url: String?) {
        // Without a URL there is nothing to preview, so a failed preview is reported and the
        // dialog closes.
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnValue.set(StoreStatEvent.Btn.PREVIEW)
                previewResultValue.set(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
            return
        }
        when {
            // The suffix check is case-sensitive, so "x.SVGA" or "x.MP4" falls to the static image
            // branch.
            url.endsWith(".svga") -> {
                binding.svgaTheme.show()
                showLoading(true)
                binding.svgaTheme.setUrl(url, listener = object : SvgaControllerListener {
                    override fun onImageSet(drawable: SvgaImageInfo?) {
                        // Success is reported before the readiness check, so it is counted even if
                        // the fragment has gone.
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btnValue.set(StoreStatEvent.Btn.PREVIEW)
                            previewResultValue.set(CommonEventValue.Result.SUCCESS)
                        }.report()
                        // Callbacks can arrive after the dialog was dismissed, when the views must
                        // not be touched.
                        if (!isFragmentReady()) {
                            return
                        }
                        showLoading(false)
                    }

                    override fun onFailure(message: String?) {
                        if (!isFragmentReady()) {
                            return
                        }
                        // Unlike the mp4 branch, an animation failure closes the dialog rather
                        // than showing the static image.
                        dismiss()
                        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            btnValue.set(StoreStatEvent.Btn.PREVIEW)
                            previewResultValue.set(CommonEventValue.Result.FAILED)
                        }.report()
                    }

                    override fun onRelease() = Unit
                })
            }
            url.endsWith(".mp4") -> {
                showLoading(true)
                // Observed with viewLifecycleOwner, so results after the view is destroyed are
                // dropped.
                themeViewModel?.downloadTheme(url)?.observe(viewLifecycleOwner) { result ->
                    showLoading(false)
                    if (result is Success) {
                        // Both listeners are set before setVideoPath, so they are in place when
                        // preparing succeeds or fails.
                        binding.videoTheme.setOnPreparedListener { mediaPlayer ->
                            if (!isFragmentReady()) {
                                return@setOnPreparedListener
                            }
                            // 播放完成后重新播放
                            binding.videoTheme.visibility = View.VISIBLE
                            try {
                                // Looping keeps the preview playing, and if starting throws, the
                                // static image is shown instead.
                                mediaPlayer.isLooping = true
                                mediaPlayer.start()
                            } catch (e: Exception) {
                                showThemeImg(goodsInfo?.resUrl)
                            }
                        }
                        binding.videoTheme.setOnErrorListener { _, _, _ ->
                            if (!isFragmentReady()) {
                                return@setOnErrorListener false
                            }
                            // A playback error falls back to the static image, which itself
                            // dismisses if resUrl is empty.
                            showThemeImg(goodsInfo?.resUrl)
                            false
                        }

                        val filePath = result.data.use()
                        // An empty file path means there is nothing to play, so the static image
                        // is shown.
                        if (filePath.isNullOrEmpty()) {
                            showThemeImg(goodsInfo?.resUrl)
                            return@observe
                        }
                        binding.videoTheme.setVideoPath(filePath)
                        binding.videoTheme.visibility = View.VISIBLE
                    } else {
                        showThemeImg(goodsInfo?.resUrl)
                    }
                }
            }
            else -> {
                showThemeImg(goodsInfo?.resUrl)
            }
        }
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.vLoading.show()
        } else {
            binding.vLoading.hide()
        }
    }

    /**
     * Reached directly or as the fallback from each dynamic path; an empty URL reports failure and
     * dismisses.
     */
    private fun showThemeImg(url: String?) {
        if (url.isNullOrEmpty()) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnValue.set(StoreStatEvent.Btn.PREVIEW)
                previewResultValue.set(CommonEventValue.Result.FAILED)
            }.report()
            dismiss()
            return
        }
        showLoading(true)
        // The spinner hides on either load outcome, so a failed image load leaves the dialog open
        // and empty.
        binding.ivTheme.setImageUrl(
            url,
            object : NetworkImageView.ImageLoadListener {
                override fun onFailure() {
                    showLoading(false)
                }

                override fun onSuccess() {
                    showLoading(false)
                }
            }
        )

        StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnValue.set(StoreStatEvent.Btn.PREVIEW)
            previewResultValue.set(CommonEventValue.Result.SUCCESS)
        }.report()
    }

    /**
     * Makes the dialog fill the screen over a transparent background, and turns off cancel and
     * back, so it closes only through ivClose, the use button or a failure path.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    private fun updateUseBtn() {
        // With a null goodsInfo the id test is false, so scene 1 still shows the button, but a
        // click then does nothing.
        if (goodsInfo?.id == 0L || scene != 1) {
            return
        }
        binding.clUse.show()
        // Styles are fixed here, but the click reads isInUse again, so a later change alters the
        // action sent but not the look.
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_white_radius_18)
            binding.tvUse.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_using)
            binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
        } else {
            binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUse.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_use)
            binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        }
        binding.clUse.setOnClickListener {
            // Toggles the state: an item in use sends NO_USE, and any other item sends USE.
            val useAction = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            val ret = goodsInfo?.let { storeViewModel.useGood(it.id, useAction) } ?: return@setOnClickListener
            ret.observe(viewLifecycleOwner) { result ->
                if (result is Success) {
                    // Both backpack lists are reloaded so they reflect the change, then the dialog
                    // closes.
                    backpackViewModel?.run { getMyBackpack(null); getMyUsingBackpack() }
                    dismiss()
                } else {
                    // On failure the dialog stays open so the user can retry.
                    ToastUtils.showFailure(result)
                }
            }
        }
    }
}
