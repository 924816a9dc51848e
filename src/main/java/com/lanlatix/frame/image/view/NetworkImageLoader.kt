package com.lanlatix.frame.image.view

import android.view.View
import com.lanlatix.frame.image.getImageService
import com.facebook.imagepipeline.request.ImageRequestBuilder
import log.AppLog
import postprocessor.CornerPostprocessor
import ss5ss55S.s5SSsSSSS5_2
import ss5ss55S.ssSs5SsS_2
import util.StringResources

/**
 * Loads url into imageView, skipping the request when the same resized url is already loaded and
 * forceReload is false.
 */
class NetworkImageLoader(
    private val url: String,
    private val imageView: NetworkImageView,
    private val forceReload: Boolean,
    private val resizeOptions: ssSs5SsS_2?,
    private val cornerRadius: Int
) {

    fun loadImage() {
        val imageService = getImageService()
        // 目标宽高
        var targetWidth = imageView.getViewWidth(imageView)
        // A width of zero or less means the view is not measured yet, so the parent's width stands
        // in when the parent is a View.
        if (targetWidth <= 0) {
            val parentView = imageView.parent
            if (parentView is View) {
                targetWidth = imageView.getViewWidth(parentView)
            }
        }
        imageView.targetWidth = targetWidth
        var targetHeight = imageView.getViewHeight(imageView)
        if (targetHeight <= 0) {
            val parentView = imageView.parent
            if (parentView is View) {
                targetHeight = imageView.getViewHeight(parentView)
            }
        }
        imageView.targetHeight = targetHeight

        // 获取缩放后的图片url
        val optUrl = imageService.buildResizedUrl(width = targetWidth, height = targetHeight, originUrl = url)
        // An empty resized url ends the load with onFailure, and no request is built.
        if (optUrl.isEmpty()) {
            AppLog.d("tag_image_view") { "getResizeImgUrl, url:$url, optUrl is null" }
            imageView.imageLoadListener?.onFailure()
            return
        }
        // 非强制重载 且 同一张图片已经加载过
        else if (!forceReload && imageView.loaded && optUrl == imageView.lastImageTag) {
            AppLog.d("tag_image_view") { "getResizeImgUrl, optUrl:$optUrl, has loaded" }
            imageView.imageLoadListener?.onSuccess()
            return
        }
        else {
            AppLog.d("tag_image_view") { "getResizeImgUrl, url:$url, optUrl:$optUrl" }
        }
        // The tag is set and loaded cleared before the request, so a second call in this frame
        // reloads the same url instead of reporting success.
        imageView.lastImageTag = optUrl
        imageView.loaded = false
        // 开始加载
        val imageRequest = ImageRequestBuilder.SSSsS(StringResources.toUri(optUrl)).apply {
            // Explicit resizeOptions win; otherwise the measured size is used only when both sides
            // are positive, else no resize is set.
            resizeOptions?.let {
                SSSsS = it
            } ?: run {
                val viewWidth = imageView.measuredWidth
                val viewHeight = imageView.measuredHeight
                if (viewWidth > 0 && viewHeight > 0) {
                    SSSsS = ssSs5SsS_2(viewWidth, viewHeight)
                }
            }
            sSSSSSs = s5SSsSSSS5_2(s5SSsSSSS5_2.sss55SSsS5().apply {
                S5sSss5Ss5 = imageView.forceStaticImage
            })
            if (cornerRadius > 0) {
                S55s = CornerPostprocessor(imageView.context, cornerRadius)
                // gif设置圆角后按静图解码
                if (url.endsWith(".gif", true) && !imageView.forceStaticImage) {
                    sSSSSSs = s5SSsSSSS5_2(s5SSsSSSS5_2.sss55SSsS5().apply {
                        S5sSss5Ss5 = true
                    })
                }
            }
            // The low four bits are set on the existing value, so other bits already there are
            // kept.
            if (imageView.disableMemoryCache) {
                s5SS55s55 = s5SS55s55 or 0xf
            }
        }
        val controllerBuilder = Sss55SSs5S.S5sSss5Ss5_2.sss55SSsS5.get()
        controllerBuilder.s5SS55s55 = imageRequest.sss55SSsS5()
        // The view's current controller is handed over, so the builder can reuse it rather than
        // start a fresh one.
        controllerBuilder.S55ss5ssS = imageView.controller
        controllerBuilder.SSSsS = imageView.controllerListener
        controllerBuilder.sSSSSSs = true
        imageView.controller = controllerBuilder.sss55SSsS5()
    }
}
