/*
 * Builds a Fresco request for a resized version of a URL and installs it as the NetworkImageView's
 * controller. loadImage sizes the target from the view, or from its parent when the view has no
 * size yet, then asks the shared image service for a resized URL. It skips the load when that URL
 * matches the last one loaded, and otherwise records it in lastImageTag and clears loaded before
 * building the request.
 */
package com.lanlatix.frame.image.view

import android.view.View
import com.lanlatix.frame.image.imageService as sharedImageService
import com.facebook.imagepipeline.request.ImageRequestBuilder
import applog.AppLog
import postprocessor.CornerPostprocessor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import resource.ResourceUtils as StringResources

class NetworkImageLoader(
    private val url: String,
    private val imageView: NetworkImageView,
    private val forceReload: Boolean,
    private val resizeOptions: ResizeOptions?,
    private val cornerRadius: Int
) {

    fun loadImage() {
        val imageService = sharedImageService
        // 目标宽高
        var targetWidth = imageView.getViewWidth(imageView)
        // A width of zero or less means the view has no size yet, so the parent's width is used; a
        // parent that is not a View leaves the value unchanged.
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
        val optUrl = imageService.getResizedUrl(width = targetWidth, height = targetHeight, url = url)
        // An empty resized URL ends the load with onFailure and leaves lastImageTag and loaded
        // untouched.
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
        imageView.lastImageTag = optUrl
        imageView.loaded = false
        // 开始加载
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(StringResources.toUri(optUrl)).apply {
            // Explicit resizeOptions win; otherwise the measured size is used, and only when both
            // sides are positive, so an unmeasured view gets no resize at all.
            resizeOptions?.let {
                setResizeOptions(it)
            } ?: run {
                val viewWidth = imageView.measuredWidth
                val viewHeight = imageView.measuredHeight
                if (viewWidth > 0 && viewHeight > 0) {
                    setResizeOptions(ResizeOptions(viewWidth, viewHeight))
                }
            }
            setImageDecodeOptions(ImageDecodeOptions(ImageDecodeOptions.newBuilder().apply {
                setForceStaticImage(imageView.forceStaticImage)
            }))
            if (cornerRadius > 0) {
                setPostprocessor(CornerPostprocessor(imageView.context, cornerRadius))
                // gif设置圆角后按静图解码
                if (url.endsWith(".gif", true) && !imageView.forceStaticImage) {
                    setImageDecodeOptions(ImageDecodeOptions(ImageDecodeOptions.newBuilder().apply {
                        setForceStaticImage(true)
                    }))
                }
            }
            if (imageView.disableMemoryCache) {
                disableMemoryCache()
            }
        }
        val controllerBuilder = Fresco.getDraweeControllerBuilderSupplier().get()
        controllerBuilder.setImageRequest(imageRequest.build())
        // Passing the old controller lets Fresco reuse it instead of creating a new one.
        controllerBuilder.setOldController(imageView.controller)
        controllerBuilder.setControllerListener(imageView.controllerListener)
        controllerBuilder.setTapToRetryEnabled(true)
        imageView.controller = controllerBuilder.build()
    }
}
