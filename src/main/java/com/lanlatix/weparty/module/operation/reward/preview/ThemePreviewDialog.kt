/*
 * A full-screen dialog that previews a theme reward as an SVGA animation, a downloaded looping
 * video or a static image. initViews picks the path: with no dynamic URL it loads the static
 * resource image, and otherwise showDynamicTheme branches on the file extension. Video failures of
 * any kind fall back to showThemeImg, while an SVGA failure closes the dialog. showThemeImg itself
 * dismisses when there is no static URL either. Asynchronous callbacks check isFragmentReady
 * before touching the binding.
 */
package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.theme.ThemeModule
import com.opensource.svgaplayer.control.SvgaControllerListener
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import com.lanlatix.weparty.databinding.DialogPreviewThemeBinding
import image.SvgaImageInfo as SvgaResource
import viewmodel.ThemeViewModelApi
import app.ui.visibility.hide
import app.ui.visibility.show

class ThemePreviewDialog : BaseRewardPreviewDialog(
    R.layout.dialog_preview_theme, "ThemeReviewFragment") {

    private val binding: DialogPreviewThemeBinding by fragmentViewBinding(DialogPreviewThemeBinding::bind)

    /**
     * May be null, in which case the .mp4 branch has no download result to observe.
     */
    private val themeViewModel: ThemeViewModelApi? by createLazy {
        ThemeModule.observeThemeState(requireActivity())
    }

    /**
     * For example, "a/b.svga" plays inline and "a/b.mp4" is downloaded first. Any other ending,
     * such as ".png", shows the static resource URL rather than this path.
     */
    private fun showDynamicTheme(path: String?) {
        if (path.isNullOrEmpty()) {
            dismiss()
            return
        }
        when {
            path.endsWith(".svga") -> {
                binding.vLoading.show()
                binding.svgaTheme.show()
                binding.svgaTheme.setUrl(
                    path,
                    listener = object : SvgaControllerListener {
                        override fun onImageSet(entity: SvgaResource?) {
                            // Callbacks can arrive after the view is gone, so the binding is only
                            // touched while the fragment is ready.
                            if (!isFragmentReady()) return
                            binding.vLoading.hide()
                        }

                        // An SVGA load failure closes the dialog instead of falling back to the
                        // static image.
                        override fun onFailure(errorMsg: String?) {
                            if (!isFragmentReady()) return
                            dismiss()
                        }

                        override fun onRelease() {
                        }
                    })
            }
            path.endsWith(".mp4") -> {
                binding.vLoading.show()
                // The download goes through the theme view model, and its result is observed
                // against viewLifecycleOwner so updates are tied to the view's lifetime.
                val data = themeViewModel?.downloadTheme(path)
                data?.observe(viewLifecycleOwner) {
                    // The loading view is hidden for every result, whether it succeeded or not.
                    binding.vLoading.hide()
                    if (it is Result2.Success) {
                        // Playback starts only once the player is prepared, and the video then
                        // loops.
                        binding.videoTheme.setOnPreparedListener { mp ->
                            if (!isFragmentReady()) return@setOnPreparedListener
                            binding.videoTheme.visibility = View.VISIBLE
                            try {
                                mp.isLooping = true
                                mp.start()
                            } catch (e: Exception) {
                                showThemeImg(resourceUrl)
                            }
                        }
                        // Fall back to the static image when the video cannot be played.
                        binding.videoTheme.setOnErrorListener { _, _, _ ->
                            if (!isFragmentReady()) return@setOnErrorListener false
                            showThemeImg(resourceUrl)
                            // Returning true tells the player the error has been handled.
                            true
                        }
                        // An empty resolved path leaves nothing to play, so the static image is
                        // shown.
                        val realPath = it.data.use()
                        if (realPath.isNullOrEmpty()) {
                            showThemeImg(resourceUrl)
                            return@observe
                        }
                        binding.videoTheme.setVideoPath(realPath)
                        binding.videoTheme.visibility = View.VISIBLE
                    } else {
                        showThemeImg(resourceUrl)
                    }
                }
            }
            else -> showThemeImg(resourceUrl)
        }
    }

    /**
     * This is the final fallback for the video and unknown-extension branches; with no URL,
     * nothing can be shown, so the dialog closes.
     */
    private fun showThemeImg(resourceUrl: String?) {
        if (resourceUrl.isNullOrEmpty()) {
            dismiss()
            return
        }
        binding.ivTheme.setImageUrl(resourceUrl)
    }

    override fun initViews() {
        super.initViews()
        // Both the close button and a tap anywhere on the root dismiss the dialog.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.root.setOnClickListener { dismiss() }

        if (dynamicUrl.isNullOrEmpty()) {
            showThemeImg(resourceUrl)
        } else {
            showDynamicTheme(dynamicUrl)
        }
    }

    /**
     * The window fills the screen with a transparent background, so the root view covers
     * everything and catches the dismissing taps.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        blockBackEvent()
    }

}
