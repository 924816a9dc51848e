/*
 * Previews a custom gift before it is uploaded. The user can pick a cover image and a video, and
 * the screen shows either a looping SVGA template filled with the user's avatar and name, or an
 * MP4 preview. onPreCreate runs Router.inject and onInitComponents sets up the layout and click
 * handlers. onObserveViewModel then copies initialGift into gift and picks the tab from the gift's
 * animation type. The selected state of priceText marks the video tab, and the async callbacks
 * check it before touching views, so a result that arrives after a tab switch is dropped.
 */
package com.lanlatix.weparty.gift

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ImageUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.gift.data.CUSTOM_CP_GIFT_DEFAULT_SVGA as customCpGiftDefaultSvga
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_DEFAULT_SVGA as customGiftDefaultSvga
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_PREVIEW_BG as customGiftPreviewBg
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.DEFAULT_AVATAR_URL as defaultAvatarUrl
import com.opensource.svgaplayer.SVGADynamicEntity
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import app.ui.binding8.ProfileScrollBinding
import toast.handleResult as showFailed
import java.io.File
import resource.ResourceUtils
import app.ui.visibility.show

class CustomGiftActivity : BaseActivity() {
    companion object {
        const val TAB_INDEX = 0
    }

    /**
     * Stays null unless it is set before onObserveViewModel runs; when set, gift gets a copy() of
     * it, so properties assigned on gift do not change initialGift.
     */
    var initialGift: GiftInfo? = null
    var gift: GiftInfo = GiftInfo()
    /**
     * An empty string means nothing was chosen locally; a non-empty path takes priority over
     * gift.iconUrl or the gift's own MP4 effect.
     */
    var customIconPath: String = ""
    var customVideoPath: String = ""

    val giftViewModel by viewModels<GiftViewModel> { DefaultTreasureGiftViewModel() }

    val downloadViewModel by viewModels<DownloadViewModel>()

    val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileScrollBinding.inflate(layoutInflater) }

    /**
     * The helper is registered under the key "SelectCustomGiftImage" and added as a lifecycle
     * observer in onInitComponents. A null or empty path, or any media type other than IMAGE or
     * VIDEO, is ignored.
     */
    val selectImageObserver by lazyNone {
        object : ImageSelectHelper(activityResultRegistry, "SelectCustomGiftImage") {
            override fun onImageSelected(source: String, path: String?, extra: String?, mediaType: MediaType) {
                if (path.isNullOrEmpty()) return
                when(mediaType) {
                    MediaType.IMAGE -> {
                        customIconPath = path
                        refreshCoverImage()
                    }
                    MediaType.VIDEO -> {
                        // Validation is asynchronous, and customVideoPath changes only on Success,
                        // so a rejected video leaves the previous preview and path in place.
                        giftViewModel.checkCustomGiftVideoValid(path).observe(this@CustomGiftActivity) {
                            when(it) {
                                is Result.Success -> {
                                    customVideoPath = path
                                    showMp4GiftEffect()
                                }
                                is Result.Failed -> {
                                    it.showFailed()
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Falls back to the pick-video placeholder and hides both the preview content and the
     * clear-video button.
     */
    fun showEmptyPreview() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.headerImage.visibility = View.GONE
    }

    /**
     * The local pick wins over the gift's URL. If both are set, the avatar shows the file URI of
     * customIconPath; if only iconUrl is set, that URL is shown; if both are empty, the avatar and
     * its clear button are hidden.
     */
    fun refreshCoverImage() {
        if (gift.iconUrl.length > 0 || customIconPath.length > 0) {
            binding.avatarImage.visibility = View.VISIBLE
            val coverUrl = if (customIconPath.length > 0) {
                val uri = ImageUtils.getFileUri(customIconPath)
                uri.toString()
            } else {
                gift.iconUrl
            }
            binding.avatarImage.setImageUrl(coverUrl)
            binding.backImage.visibility = View.VISIBLE
        } else {
            binding.avatarImage.visibility = View.GONE
            binding.backImage.visibility = View.GONE
        }
    }

    /**
     * Shows the SVGA template. The avatar falls back to defaultAvatarUrl when the profile URL is
     * null or empty. Names longer than 8 characters are cut to 8 plus "...", so "ABCDEFGHIJ"
     * becomes "ABCDEFGH...". CP gifts fill two slots: self on one side, and the default avatar
     * labelled "CP" on the other.
     */
    fun showDefaultCustomGiftEffect() {
        binding.headerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.headerImage.visibility = View.GONE
        binding.videoView.visibility = View.GONE
        val avatar = ProfileModule.getSelfInfo()?.url
            ?.takeIf { it.isNotEmpty() }
            ?: defaultAvatarUrl

        val name = ProfileModule.getSelfInfo()?.name ?: ""
        val userName = if (name.length > 8) {
            name.substring(0,8) + "..."
        } else name
        if (initialGift?.isCPCustomGift == true) {
            // If the download gives no file or an empty path, the callback returns and the
            // template view stays as it was.
            downloadViewModel.downloadResource(customCpGiftDefaultSvga).observe(this) { file ->
                val path = file?.use()
                if (path.isNullOrEmpty()) return@observe
                binding.defaultSvga.show()
                binding.defaultSvga.setLoops(-1)
                binding.defaultSvga.setFile(File(path), {
                    SVGADynamicEntity().apply {
                        setDynamicImage(avatar, "touxiang1", 0f)
                        val paint = TextPaint().apply {
                            textSize = 20f
                            isFakeBoldText = true
                            color = Color.WHITE
                            textAlign = Paint.Align.CENTER
                        }
                        setDynamicText(userName, paint, "username1")
                        setDynamicImage(defaultAvatarUrl, "touxiang2", 0f)
                        setDynamicText("CP", paint, "username2")
                    }
                })
            }
        } else {
            downloadViewModel.downloadResource(customGiftDefaultSvga).observe(this) { file ->
                val path = file?.use()
                if (path.isNullOrEmpty()) return@observe
                binding.defaultSvga.show()
                binding.defaultSvga.setLoops(-1)
                binding.defaultSvga.setFile(File(path), {
                    SVGADynamicEntity().apply {
                        setDynamicImage(avatar, "touxiang", 0f)
                        val paint = TextPaint().apply {
                            textSize = 20f
                            isFakeBoldText = true
                            color = Color.WHITE
                            textAlign = Paint.Align.CENTER
                        }
                        // The name is read again inside this callback and truncated by the same
                        // 8-character rule, instead of reusing userName.
                        val name = ProfileModule.getSelfInfo()?.name ?: ""
                        val username = if (name.length > 8) {
                            name.substring(0,8) + "..."
                        } else name
                        setDynamicText(username, paint, "username")
                    }
                })
            }
        }
    }

    /**
     * Sources are tried in order: the local video first, then an empty preview for any gift that
     * is not MP4, then the gift's saved effect file, and only then a fetch through the view model.
     * The return inside also stops the fetch once a saved file is found.
     */
    fun showMp4GiftEffect() {
        if (customVideoPath.length > 0) {
            displayVideo(customVideoPath)
        } else {
            if (gift.animType != EffectAnimType.MP4.type) {
                showEmptyPreview()
                return
            }
            gift.effectSaveResource?.effectFile?.use()?.takeIf { it.isNotEmpty() }?.also {
                displayVideo(it)
                return
            }
            giftViewModel.getGiftInfoEffectPath(gift).observe(this) {
                // Ignore the result once the custom video tab is no longer selected
                if (!binding.priceText.isSelected) {
                    return@observe
                }
                when (it) {
                    is Result.Success -> {
                        // An empty resourceUrl becomes null and nothing is displayed, so the view
                        // keeps whatever it showed before.
                        val path = it.data.resourceUrl.ifEmpty { null }
                        if (path != null) {
                            displayVideo(path)
                        }
                    }
                    is Result.Failed -> {
                        showEmptyPreview()
                    }
                }
            }
        }
    }

    override fun onInitComponents() {
        setContentView(binding.rootView)
        lifecycle.addObserver(selectImageObserver)
        // The spacer's height is set to the status bar height, so the content below starts under
        // the status bar.
        val spacerLayoutParams = binding.spacer.layoutParams
        spacerLayoutParams.height = ScreenUtil.getActivityStatusBarHeight(this)
        binding.spacer.layoutParams = spacerLayoutParams
        binding.topBar.setTitleTextColor(com.lanlatix.weparty.R.color.white)
        binding.footerLayout.setOnClickListener(CustomGiftImagePickListener(this))
        binding.backImage.setOnClickListener(CustomGiftClearCoverListener(this))
        binding.headerImage.setOnClickListener(CustomGiftClearVideoListener(this))
        binding.headerLayout.setOnClickListener(CustomGiftVideoPickListener(this))
        binding.priceText.setOnClickListener(CustomGiftTabTwoListener(this))
        binding.descriptionText.setOnClickListener(CustomGiftActivityTabOneListener(this))
        binding.coverImage.setImageUrl(customGiftPreviewBg)
        binding.titleText.setOnClickListener(CustomGiftFinishClickListener(this))

        // The size-limit text is formatted with the arguments 3 and 8 taken from this code.
        binding.nameText.text = ResourceUtils.getString(R.string.gift_video_size_limit,3,8)
        val uploadTips = ResourceUtils.getString(R.string.gift_custom_upload_tips,"3")
        val tipsText = binding.countText
        val builder = SpannableStringBuilder(uploadTips)
        // Highlight the "3" inside the tips text
        val spanIndex = uploadTips.indexOf("3",6)
        if(spanIndex >=0) {
            builder.applySpan(
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFEA9311)),
                spanIndex, spanIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tipsText.text = builder
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    /**
     * Runs after the routed fields are available. descriptionText is selected for the template tab
     * and priceText for the video tab. The branch taken here decides which tab the later async
     * callbacks treat as active.
     */
    override fun onObserveViewModel() {
        initialGift?.let {
            gift = it.copy()
        }
        refreshCoverImage()
        if (EffectAnimType.fromType(gift.animType) == EffectAnimType.MP4) {
            binding.descriptionText.isSelected = false
            binding.priceText.isSelected = true
            showMp4GiftEffect()
        } else {
            binding.descriptionText.isSelected = true
            binding.priceText.isSelected = false
            showDefaultCustomGiftEffect()
        }
    }

    /**
     * Loops playback through LoopingPreparedListener and asks the view model for a size that fits
     * 224 by 400 dp, converted to pixels. The views are resized and switched to video mode only if
     * the video tab is still selected when that size arrives.
     */
    fun displayVideo(path: String) {
        binding.videoView.setOnPreparedListener(LoopingPreparedListener())
        giftViewModel.getNormalMp4GiftSize(ScreenUtil.dpToPx(224f),ScreenUtil.dpToPx(400f),path).observe(this) { size ->
            if (!binding.priceText.isSelected) {
                return@observe
            }
            val layoutParams = binding.videoView.layoutParams
            layoutParams.width = size.width
            layoutParams.height = size.height
            binding.videoView.layoutParams = layoutParams
            binding.defaultSvga.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.videoView.visibility = View.VISIBLE
            binding.headerImage.visibility = View.VISIBLE
            binding.videoView.setVideoPath(path)
        }
    }
}
