/*
 * Shows one chosen image full screen and lets the caller confirm or cancel it. onInitComponents
 * relies on onPreCreate having already copied the launch extras into the public fields, which the
 * two click listeners read again when building the result. The confirm bar and its listeners are
 * wired only when showConfirm is true, while the back button always closes with RESULT_CANCEL.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import android.app.Activity
import app.ui.binding11.FusionPreviewBinding
import app.ui.visibility.MediaCacheKeyGenerator
import app.ui.visibility.show
import app.weburl.WebUrls
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.R
import kotlin.LazyThreadSafetyMode
import svip.SvipLevelBinder
import resource.ResourceUtils

class SelectPreviewActivity : BaseActivity() {

    companion object {
        const val RESULT_CANCEL = Activity.RESULT_CANCELED
    }

    /**
     * NONE mode does no locking, so the binding is expected to be used from the UI thread only;
     * setContentView forces the inflation.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FusionPreviewBinding.inflate(layoutInflater) }

    var imageUri = ""
    var source = ""
    var imagePath = ""
    var showConfirm = true

    override fun onPreCreate() {
        // Missing extras become empty strings and showConfirm defaults to true, so an intent
        // without extras still opens with the confirm bar.
        imageUri = intent?.getStringExtra("select_image_uri") ?: ""
        source = intent?.getStringExtra("source") ?: ""
        imagePath = intent?.getStringExtra("select_image_path") ?: ""
        showConfirm = intent?.getBooleanExtra("key_show_confirm", true) ?: true
    }

    override fun onInitComponents() {
        setContentView(binding.root)
        // The path takes priority, and imageUri is shown only when imagePath is empty.
        binding.ivPhoto.setImagePath(imagePath.ifEmpty { imageUri })
        if (showConfirm) {
            binding.clBottom.show()
            val isSvip = SvipLevelBinder.isSvip()
            // This is the same condition ConfirmClickListener checks, so the banner appears
            // exactly when pressing confirm would only show a toast.
            if (source == "3" && MediaCacheKeyGenerator.isGifFile(imagePath) && !isSvip) {
                binding.clSvipSkip.show()
                val subtitle = buildString {
                    append(
                        if (source == "3") {
                            ResourceUtils.formatString(R.string.image_select_open_svip_tips, SvipLevelBinder.getLevel())
                        } else {
                            ""
                        }
                    )
                    append(" ")
                    append(getString(R.string.imageselect_open_svip_go))
                }
                binding.clSvipSkip.text = subtitle
                // The 200 ms throttle drops quick repeat taps so the web page is not routed twice.
                binding.clSvipSkip.setThrottledClickListener(200) {
                    val request = Router.createRequest(this, "/web/full_screen")
                    request.intent.putExtra("extra_url", WebUrls.svipUrl)
                    request.route()
                }
            }

            binding.btnConfirm.setOnClickListener(ConfirmClickListener(this))
            binding.btnCancel.setOnClickListener(CancelClickListener(this))
        }
        binding.back.setOnClickListener {
            setResult(RESULT_CANCEL)
            finish()
        }
    }
}
