/*
 * Exposes one lazily created ImageService through the ImageService2 interface.
 */
package com.lanlatix.frame.image

private val imageServiceLazy = lazy<ImageService2> { ImageService() }

/**
 * ImageService2 全局实例
 */
val imageService: ImageService2 get() = imageServiceLazy.value
