/*
 * Shows the banner at bannerUrl, with a transparent top bar and a button whose clicks go to
 * BannerPreviewClickListener. Router.inject in onPreCreate fills bannerUrl from the intent, and
 * onInitComponents reads it. When the image picker returns a banner image, the activity routes to
 * the cover selection page with the file's path and name.
 */
package com.lanlatix.weparty.party.eidt

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaType
import party.binding.ButtonImageTopBarBinding

class PartyBannerPreviewActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ButtonImageTopBarBinding.inflate(layoutInflater) }

    var bannerUrl: String? = null

    internal val bannerClipParam by lazy {
        ClipParamData(ScreenUtil.dpToPx(0f), 3.0, true)
    }

    /**
     * The picker registers against activityResultRegistry and becomes a lifecycle observer in
     * onInitComponents.
     */
    internal val selectImageObserver: ImageSelectHelper by lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                filePath: String?,
                fileName: String?,
                mediaType: MediaType
            ) {
                // Only results tagged "source_banner" with a non-empty path and name are
                // forwarded; all others are ignored.
                if (source == "source_banner" && !filePath.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
                    val request = Router.createRequest(this@PartyBannerPreviewActivity, "/party/select_party_cover")
                    request.intent.putExtra("extra_replace_banner_path", filePath)
                    // The file name is sent under the "uri" extra key.
                    request.intent.putExtra("extra_replace_banner_uri", fileName)
                    // These flags bring an existing cover selection activity to the top instead of
                    // stacking a new one.
                    request.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    request.route()
                }
            }
        }
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        setContentView(binding.root)
        binding.topBar.setToTransparentMode()
        binding.button.setOnClickListener(BannerPreviewClickListener(this))
        binding.imageView.setImageUrl(bannerUrl)
        lifecycle.addObserver(selectImageObserver)
    }
}
