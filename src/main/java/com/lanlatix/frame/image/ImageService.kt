/*
 * Configures Fresco as the app's image pipeline and wraps it in an ImageService2 implementation
 * for prefetching, blocking bitmap decoding, disk-cache size and clearing, memory trimming and URL
 * resizing. initialize builds the pipeline config (memory and disk caches, decoders, network
 * fetcher, trim registry), loads native code, then starts Fresco and SimpleDraweeView. Most other
 * methods call Fresco.getImagePipeline or getCacheInstance, so they depend on initialize having
 * run first. The trim registry handed to Fresco in initialize is the same one onTrimMemory walks,
 * and the config stored there decides whether getResizedUrl rewrites URLs.
 */
package com.lanlatix.frame.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.annotation.DrawableRes
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.fetcher.OkHttpNetworkFetcher
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.DeviceUtil
import com.lanlatix.frame.util.UrlUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeBinding
import com.facebook.common.memory.MemoryTrimType
import com.facebook.datasource.AbstractDataSource
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.soloader.nativeloader.SystemDelegate
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.datasource.DataSources as DataSourceUtil
import decoder.DefaultDecoder
import com.lanlatix.frame.image.BitmapCacheParamsSupplier as CacheParamsSupplier
import com.lanlatix.frame.image.Rgb565BitmapDecoder
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.common.executors.CallerThreadExecutor as CallerExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService as UiExecutor
import roulette.ui.AvatarLoadCallback
import com.facebook.imageformat.DefaultImageFormats as KnownFormats
import com.facebook.imagepipeline.image.CloseableAnimatedImage as AnimatedDecodedImage
import com.facebook.imagepipeline.image.CloseableImage as DecodedImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import imageconfig.ImageResizeConfig
import app.image.ImageLoadCallback
import app.image.ImageRequestLogger
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier as ControllerBuilderSupplier
import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.coroutines.withContext
import applog.Logger as LogUtil
import applog.AppLog
import common.trim.TrimmableRegistry
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.imagepipeline.core.DiskCachesStore as DiskCacheHolder
import com.facebook.imagepipeline.core.ImagePipelineConfig as PipelineConfig
import com.facebook.imagepipeline.core.ImagePipeline as PipelineCore
import com.facebook.imagepipeline.core.ImagePipelineFactory as PipelineFactory
import com.facebook.common.references.CloseableReference as CloseableRef
import com.facebook.imagepipeline.common.ResizeOptions as ImageResizeOptions
import com.facebook.datasource.BaseDataSubscriber as ImageDataSubscriber
import com.facebook.imagepipeline.systrace.FrescoSystrace
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Holds per-instance state: the resize config saved by initialize, a memo of size buckets, and the
 * trim registry shared with Fresco.
 */
class ImageService : ImageService2 {
    companion object {
        /**
         * One eighth of the maximum heap, used as the bitmap memory cache limit; a 256 MB heap
         * gives 32 MB.
         */
        @JvmStatic
        val MEMORY_CACHE_SIZE: Int = (Runtime.getRuntime().maxMemory().toInt()) / 8
        /**
         * One sixteenth of the maximum heap; a 256 MB heap gives 16 MB, halved to 8 MB on
         * low-memory devices in initialize.
         */
        @JvmStatic
        val SMALL_MEMORY_CACHE_SIZE: Int = (Runtime.getRuntime().maxMemory().toInt()) / 16

        /**
         * Reads the disk caches from the global pipeline factory, so it works only after
         * initialize; the argument is not read.
         */
        @JvmStatic
        fun getCacheInstance(imageService: ImageService): DiskCacheHolder {
            return PipelineFactory.getInstance().diskCachesStoreSupplier.get()
        }

        /**
         * Returns a mutable copy so the result stays usable after the pipeline reference backing
         * the source bitmap is closed; null or recycled input yields null.
         */
        private fun copyBitmap(bitmap: Bitmap?, size: Size, shouldTransformToRound: Boolean): Bitmap? {
            return if (bitmap == null || bitmap.isRecycled) {
                null
            } else {
                // Rounding is applied only to square targets, with radius half the width; a
                // 100x100 size gives radius 50, while 100x80 skips rounding.
                if (size.width == size.height && shouldTransformToRound) {
                    // A bitmap can report a null config, so RGB_565 is used as the copy format in
                    // that case.
                    val config = if (bitmap.config == null) {
                        Bitmap.Config.RGB_565
                    } else {
                        bitmap.config
                    }
                    // The copy is made mutable before rounding so the original pipeline bitmap is
                    // never handed to BitmapUtil.
                    val copiedBitmap = bitmap.copy(config, true)
                    BitmapUtil.toRoundBitmap(size.width / 2f, copiedBitmap)
                } else {
                    val config = if (bitmap.config == null) {
                        Bitmap.Config.RGB_565
                    } else {
                        bitmap.config
                    }
                    bitmap.copy(config, true)
                }
            }
        }
    }

    /**
     * Set by initialize; while it is null getResizedUrl neither transforms the URL nor applies a
     * resize template.
     */
    private var config: ImageResizeConfig? = null

    /**
     * 以目标尺寸为键，缓存查表得到的压缩尺寸
     */
    private var sizeCache = HashMap<Int, Int>(200)

    /**
     * Passed to Fresco as its memory trimmable registry, so the trimmables Fresco registers are
     * the ones onTrimMemory trims.
     */
    private var listeners: TrimmableRegistry = TrimmableRegistry().apply {
        trimmables = arrayListOf()
    }

    //region allowed compressed image sizes
    /**
     * 可以压缩的尺寸的标尺，按升序排列
     */
    private val allowedSizes: List<Int> = listOf(
        40, 80, 120, 160, 200, 240, 280, 320, 360, 400, 440, 480, 520, 560, 600,
        640, 680, 720, 760, 800, 840, 880, 960, 1040, 1080, 1120, 1200, 1280, 1320, 1360, 1440,
        1520, 1560, 1600, 1680, 1760, 1800, 1920, 2040, 2080, 2160, 2240, 2280, 2400, 2560, 2720, 2880, 3040
    )
    //endregion

    override fun initialize(config: ImageResizeConfig) {
        // Saved first so getResizedUrl can use it even if later setup fails.
        this.config = config
        val appContext = App.instance
        val frescoConfigBuilder = PipelineConfig.Builder(appContext)
        try {
            // Everything up to the catch is cache and decoder setup; if it throws, the error is
            // only logged and the builder keeps whatever was set before the failure.
            val bigMemoryCacheSize = if (DeviceUtil.isLowMemoryDevice()) {
                //低内存设备使用一半的大小
                SMALL_MEMORY_CACHE_SIZE / 2
            } else {
                SMALL_MEMORY_CACHE_SIZE
            }
            // In Fresco's MemoryCacheParams order this is cache size, cache entries, eviction
            // queue size, eviction queue entries, max entry size and parameter check interval;
            // entry counts and entry size are left unlimited, and parameters are rechecked every
            // five minutes.
            val bitmapMemoryCacheParams = MemoryCacheParams(
                MEMORY_CACHE_SIZE,
                Int.MAX_VALUE,
                bigMemoryCacheSize,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                TimeUnit.MINUTES.toMillis(5),
            )

            // The logger is attached to every pipeline request through the request listener set.
            val requestListenerSet = HashSet<ImageRequestLogger>().apply {
                add(ImageRequestLogger())
            }
            // The supplier wraps fixed parameters, so cache limits never change after startup.
            frescoConfigBuilder.setBitmapMemoryCacheParamsSupplier(CacheParamsSupplier(bitmapMemoryCacheParams))
            val diskCacheConfigBuilder = com.facebook.cache.disk.DiskCacheConfig.newBuilder(appContext)
            // Disk caches go to external cache storage when available, else the internal cache
            // directory.
            diskCacheConfigBuilder.setBaseDirectoryPath(appContext.externalCacheDir ?: appContext.cacheDir)
            diskCacheConfigBuilder.setBaseDirectoryName("fresco_cache")
            // Main disk cache is capped at 50 MB in the fresco_cache folder.
            diskCacheConfigBuilder.setMaxCacheSize(50 * 1024 * 1024L)
            val diskCacheConfig = diskCacheConfigBuilder.build()
            frescoConfigBuilder.setMainDiskCacheConfig(diskCacheConfig)
            // A separate 10 MB small-image disk cache sits in fresco_cache_small; getDiskCacheSize
            // and clearCache both cover it.
            val smallCacheDiskConfigBuilder = com.facebook.cache.disk.DiskCacheConfig.newBuilder(appContext)
            smallCacheDiskConfigBuilder.setBaseDirectoryPath(appContext.externalCacheDir ?: appContext.cacheDir)
            smallCacheDiskConfigBuilder.setBaseDirectoryName("fresco_cache_small")
            smallCacheDiskConfigBuilder.setMaxCacheSize(10 * 1024 * 1024L)
            val smallCacheDiskConfig = smallCacheDiskConfigBuilder.build()
            frescoConfigBuilder.setSmallImageDiskCacheConfig(smallCacheDiskConfig)
            frescoConfigBuilder.setImageDecoder(DefaultDecoder())
            frescoConfigBuilder.setRequestListeners(requestListenerSet)
        } catch (throwable: Exception) {
            LogUtil.e("tag_image_service", "configureCaches, e:$throwable", null)
        }
        // These settings sit outside the try, so they apply even when cache setup failed.
        frescoConfigBuilder.setMemoryTrimmableRegistry(this.listeners)
        // Downsampling is always on, so ResizeOptions such as those set in decodeBitmap shrink
        // images at decode time.
        frescoConfigBuilder.setDownsampleMode(DownsampleMode.ALWAYS)
        frescoConfigBuilder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        frescoConfigBuilder.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        // Network loads go through the OkHttp fetcher, which receives the same resize config.
        val fetcher = OkHttpNetworkFetcher(config)
        frescoConfigBuilder.setNetworkFetcher(fetcher)
        // Animation tuning: balanced strategy, frames downscaled to the drawable size, rendering
        // capped at 15 fps with an 800 ms frame buffer.
        val experiment = frescoConfigBuilder.experimentsBuilder
        experiment.useBalancedAnimationStrategy = true
        experiment.downscaleFrameToDrawableDimensions = true
        experiment.animationRenderFpsLimit = 15
        experiment.animationStrategyBufferLengthMilliseconds = 800
        //API 21 以外的系统注册自定义解码器
        if (Build.VERSION.SDK_INT != 21) {
            // GIF decoding is handed to Rgb565BitmapDecoder on every API level except 21, which
            // keeps Fresco's default GIF decoder.
            val expConfig = ImageDecoderConfig.Builder()
            val format = KnownFormats.GIF
            val decoder = Rgb565BitmapDecoder()
            expConfig.overrideDecoder(format, decoder)
            val imageConfig = expConfig.build()
            frescoConfigBuilder.setImageDecoderConfig(imageConfig)
        }
        // The config must be built before Fresco.initialize below, which consumes it.
        val frescoConfig = frescoConfigBuilder.build()

        val appContext2 = App.instance
        //初始化图片管线及 SimpleDraweeView
        FrescoSystrace.isTracing()
        if (Fresco.hasBeenInitialized()) {
            AppLog.logger
        }
        // Native code is loaded only once; the reflective call is tried first and each of its four
        // failure types falls back to the system library loader.
        if (!NativeLoader.isInitialized()) {
            FrescoSystrace.isTracing()
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, appContext2)
            } catch (e: ClassNotFoundException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: IllegalAccessException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: InvocationTargetException) {
                NativeLoader.init(SystemDelegate())
            } catch (e: NoSuchMethodException) {
                NativeLoader.init(SystemDelegate())
            } finally {
                FrescoSystrace.isTracing()
            }
        }
        val applicationContext = appContext2.applicationContext
        // After this call Fresco.getImagePipeline and the drawee supplier are available to the
        // rest of the class.
        Fresco.initialize(applicationContext, frescoConfig)
        FrescoSystrace.isTracing()
        // SimpleDraweeView needs the controller builder supplier from the started Fresco instance,
        // so this must follow Fresco.initialize.
        val controllerBuilderSupplier = Fresco.getDraweeControllerBuilderSupplier()
        SimpleDraweeView.initialize(controllerBuilderSupplier)
        FrescoSystrace.isTracing()
        FrescoSystrace.isTracing()
    }

    /**
     * Adapts a pipeline result to ImageLoadCallback; only static bitmaps reach onBitmapLoaded.
     */
    class ImageLoadCallbackSubscriber(private val callback: ImageLoadCallback) : ImageDataSubscriber<CloseableRef<DecodedImage>>() {
        /**
         * Failures report only onLoadEnd; no bitmap callback follows.
         */
        override fun onFailureImpl(dataSource: DataSource<CloseableRef<DecodedImage>>) {
            callback.onLoadEnd()
        }

        /**
         * A cancelled load closes its data source and never notifies the callback.
         */
        override fun onCancellation(dataSource: DataSource<CloseableRef<DecodedImage>>) {
            dataSource.close()
        }

        /**
         * The bitmap given to the callback is backed by the pipeline reference closed in finally,
         * so the callback has to use or copy it before returning.
         */
        override fun onNewResultImpl(dataSource: DataSource<CloseableRef<DecodedImage>>) {
            val result = dataSource.result
            try {
                (result?.get() as? CloseableStaticBitmap)?.underlyingBitmap?.let { callback.onBitmapLoaded(it) }
            } finally {
                // Closing in finally releases the reference even if the callback throws.
                CloseableRef.closeSafely(result)
            }
        }
    }

    /**
     * Fetches and decodes at full size and reports through ImageLoadCallbackSubscriber on the UI
     * thread.
     */
    override fun prefetchWithListener(url: String, listener: ImageLoadCallback) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        Fresco.getImagePipeline().fetchDecodedImage(
            request,
            AppManager.getAppContext(), null, null, null
        ).subscribe(ImageLoadCallbackSubscriber(listener), UiExecutor.getInstance())
    }

    /**
     * Same fetch as prefetchWithListener, but results go to BitmapCacheSubscriber together with
     * this service.
     */
    override fun cacheBitmap(url: String, listener: AvatarLoadCallback) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        Fresco.getImagePipeline().fetchDecodedImage(
            request,
            AppManager.getAppContext(), null, null, null
        ).subscribe(BitmapCacheSubscriber(this, listener), UiExecutor.getInstance())
    }

    /**
     * Warms the decoded-bitmap memory cache for the URL.
     */
    override fun playNoticeEffect(callback: SendGiftNoticeBinding?, url: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val imagePipeline = Fresco.getImagePipeline()
        val callerContext = AppManager.getAppContext()
        FrescoSystrace.isTracing()
        // The prefetch starts whether or not a callback is given; only the subscription depends on
        // it.
        val dataSource: DataSource<Void?> = imagePipeline.prefetchToBitmapCache(request, callerContext)
        if (callback != null) dataSource.subscribe(NoticeEffectSubscriber(callback, url), UiExecutor.getInstance())
    }

    /**
     * Synchronous decode: blocks the calling thread until the pipeline succeeds, fails or cancels,
     * then returns a copied, optionally rounded bitmap or null.
     */
    override fun decodeBitmap(url: String, size: Size, shouldTransformToRound: Boolean, @DrawableRes resIDNot: Int?): Bitmap? {
        // An empty URL skips the pipeline and decodes the drawable resource instead, or returns
        // null when no resource id is given.
        if (url.isEmpty()) {
            return resIDNot?.let {
                val resIDCompat =
                    BitmapFactory.decodeResource(
                        AppManager.getAppContext().resources,
                        resIDNot
                    )
                copyBitmap(resIDCompat, size, shouldTransformToRound)
            }
        }
        var bitmap: Bitmap? = null
        // The latch is counted down once by whichever terminal callback runs, which releases the
        // await below.
        val countDownLatch = CountDownLatch(1)
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        // Combined with DownsampleMode.ALWAYS, the image is decoded near the requested width and
        // height instead of full size.
        imageRequestBuilder.setResizeOptions(ImageResizeOptions(size.width, size.height))
        val imageRequest = imageRequestBuilder.build()
        // Callbacks run on the caller-thread executor, meaning the thread that delivers the
        // result, not the one waiting on the latch.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppManager.getAppContext(), null, null, null)
            .subscribe(object : DataSubscriber<CloseableRef<DecodedImage>> {
                // Failure and cancellation release the latch with bitmap still null.
                override fun onFailure(dataSource: DataSource<CloseableRef<DecodedImage>>) {
                    countDownLatch.countDown()
                }

                override fun onCancellation(dataSource: DataSource<CloseableRef<DecodedImage>>) {
                    countDownLatch.countDown()
                }

                override fun onProgressUpdate(dataSource: DataSource<CloseableRef<DecodedImage>>) {
                }

                // Only this path writes bitmap, and it does so before countDown, so the waiting
                // thread sees the value after await returns.
                override fun onNewResult(dataSource: DataSource<CloseableRef<DecodedImage>>) {
                    val result = dataSource.result
                    // Static images are copied directly, animated images contribute a rendered
                    // first frame, and any other image type yields null.
                    bitmap = when (val image = result?.get()) {
                        is AnimatedDecodedImage -> {
                            // 动图取第一帧绘制成位图
                            image.image?.let { frames ->
                                frames.frameCount.takeIf { it > 0 }?.let {
                                    // Frame count is checked first so getFrame(0) runs only when
                                    // at least one frame exists.
                                    val ref = frames.getFrame(0)
                                    ref?.let {
                                        // Frame 0 is drawn into a new ARGB_8888 bitmap matching
                                        // the frame's own dimensions, then passed through
                                        // copyBitmap like a static image.
                                        val srcBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                                        try {
                                            it.renderFrame(it.width, it.height, srcBitmap)
                                        } finally {
                                            // The frame is disposed even if rendering throws.
                                            it.dispose()
                                        }
                                        srcBitmap
                                    }
                                }
                            }?.let { copyBitmap(it, size, shouldTransformToRound) }
                        }

                        is CloseableStaticBitmap -> {
                            copyBitmap(image.underlyingBitmap, size, shouldTransformToRound)
                        }
                        else -> {
                            null
                        }
                    }
                    // Safe to close here because copyBitmap already produced an independent
                    // bitmap.
                    CloseableRef.closeSafely(result)
                    dataSource.close()
                    countDownLatch.countDown()
                }
            }, CallerExecutor.getInstance())
        // An interrupt restores the thread's interrupt flag and returns whatever bitmap holds,
        // normally null.
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        return bitmap
    }

    /**
     * Sums the main and small-image disk cache sizes on the thread pool dispatcher.
     */
    override suspend fun getDiskCacheSize(): Long {
        return withContext(Dispatcher.getThreadPoolDispatcher()) {
            val total = getCacheInstance(this@ImageService).mainFileCache.size +
                    getCacheInstance(this@ImageService).smallImageFileCache.size
            total
        }
    }

    /**
     * Picks a standard size bucket for the larger side, scales the other side to keep aspect
     * ratio, and applies the domain's resize template from the config as query parameters.
     */
    override fun getResizedUrl(originSize: Int, keySize: Int, url: String): String {
        // With a config present the URL first goes through the network service transform, falling
        // back to the original when it returns null.
        val finalUri = this.config?.let {
            App.instance.networkService.transform(url) ?: url
        } ?: url
        // Non-positive dimensions or non-http(s) URLs come back only transformed, never resized.
        if (originSize <= 0 || keySize <= 0) return finalUri
        if (!finalUri.startsWith("https") && !finalUri.startsWith("http")) return finalUri
        // The larger side drives the bucket; originSize 300 and keySize 150 give 300.
        val maxSize = originSize.coerceAtLeast(keySize)
        // Buckets are memoized per larger side, so each distinct value is looked up only once.
        val size = sizeCache[maxSize] ?: maxSize.let { targetSize ->
            val suitableSize = if (targetSize <= allowedSizes.first()) {
                allowedSizes.first()
            } else if (targetSize > allowedSizes.last()) {
                //尺寸超过列表的最大尺寸时返回自身
                targetSize
            } else {
                //有匹配尺寸则直接返回，否则返回不小于目标的最小尺寸
                val result = allowedSizes.binarySearch(targetSize)
                // An exact match uses its index; otherwise binarySearch returns -(insertionPoint +
                // 1), and the insertion point is the first larger bucket, so 300 maps to 320.
                val index = if (result >= 0) {
                    result
                } else {
                    val insertionPoint = -(result + 1)
                    insertionPoint
                }
                // Targets below the first bucket use 40, above the last keep their own value, and
                // everything between rounds up to a bucket.
                if (index in allowedSizes.indices) allowedSizes[index] else targetSize
            }
            sizeCache[targetSize] = suitableSize
            suitableSize
        }
        val finalWith: Int
        val finalHeight: Int
        // The bucket sets the longer side and the shorter side is scaled and rounded up; 300 by
        // 150 with bucket 320 gives width 320 and height ceil(320*150/300) = 160.
        if (originSize > keySize) {
            finalWith = size
            finalHeight = ceil(size.toFloat() * keySize / originSize).toInt()
        } else {
            finalHeight = size
            finalWith = ceil(size.toFloat() * originSize / keySize).toInt()
        }
        // A template is looked up by the URL's domain; with no config or no template for the
        // domain the URL is returned unchanged.
        return config?.let {
            val domain = UrlUtil.getDomain(finalUri)
            val resizeParam = it.resizeTemplates[domain]
            if (resizeParam.isNullOrEmpty()) {
                finalUri
            } else {
                // The template's ${width} and ${height} placeholders take the computed values.
                val param = resizeParam.replace("\${width}", "$finalWith")
                    .replace("\${height}", "$finalHeight")
                // A template with exactly one equals sign becomes a single appended, encoded query
                // parameter; any other shape replaces the whole query string.
                val queryParams = param.split("=")
                if (queryParams.size == 2) {
                    Uri.parse(finalUri).buildUpon()
                        .appendQueryParameter(queryParams[0], queryParams[1])
                        .build()
                        .toString()
                } else {
                    Uri.parse(finalUri).buildUpon()
                        .query(param)
                        .toString()
                }
            }
        } ?: finalUri
    }

    /**
     * Empties both the main and small-image disk caches on the thread pool dispatcher; memory
     * caches are not touched.
     */
    override suspend fun clearCache() = withContext(Dispatcher.getThreadPoolDispatcher()) {
        getCacheInstance(this@ImageService).mainFileCache.clearAll()
        getCacheInstance(this@ImageService).smallImageFileCache.clearAll()
    }

    /**
     * Null or empty URLs return at once without touching the pipeline.
     */
    override suspend fun prefetchImage(url: String?) {
        if (url.isNullOrEmpty()) return
        withContext(Dispatcher.getThreadPoolDispatcher()) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            val imagePipeline = Fresco.getImagePipeline()
            val callerContext = AppManager.getAppContext()
            val priority = Priority.MEDIUM
            // Only the disk cache is filled, at medium priority; the function returns once the
            // request is submitted, without waiting for it to finish.
            val dataSource: DataSource<Void?> = imagePipeline.prefetchToDiskCache(request, callerContext, priority)
            dataSource
        }
    }

    /**
     * Converts Android trim levels into Fresco trim types and applies them to every trimmable in
     * the shared registry.
     */
    override fun onTrimMemory(level: Int) {
        // In ComponentCallbacks2 terms, 40 and above (background and higher) maps to app
        // backgrounded, 10 to 39 (running low and up) to low memory in the foreground, and lower
        // levels trim nothing.
        val memoryTrimType: MemoryTrimType? = when {
            level >= 40 -> MemoryTrimType.OnAppBackgrounded
            level >= 10 -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            else -> null
        }
        memoryTrimType?.let {
            this.listeners.trimmables.forEach {
                it.trim(memoryTrimType)
            }
        }
    }
}
