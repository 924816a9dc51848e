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
import com.lanlatix.frame.util.ContextUtil
import com.lanlatix.frame.util.DeviceUtil
import com.lanlatix.frame.util.UrlUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gift.effect.EffectImageCallback
import com.facebook.common.memory.MemoryTrimType
import com.facebook.datasource.AbstractDataSource
import com.facebook.datasource.SSSsS_2
import com.facebook.datasource.sSSSSSs_2
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.cache.sS5s5SSS55_2
import com.facebook.imagepipeline.cache.sSSSs5sS
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.core.DownsampleMode
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.gms.internal.location.SS5SssSSs_2
import datasources.DataSourceUtil
import decoder.DefaultDecoder
import decoder.ImagePerfAndroidConfig
import executors.CallerExecutor
import executors.UiExecutor
import fetchlistener.BitmapFetchListener
import format.KnownFormats
import image.AnimatedDecodedImage
import image.DecodedImage
import image.StaticDecodedImage
import imageconfig.ImageServiceConfig
import imageload.ImageLoadListener
import imageload.ImageRequestListener
import imageloader.ControllerBuilderSupplier
import imageloader.ImageLoaderEntry
import kotlinx.coroutines.withContext
import log.LogUtil
import logging.LogDelegateHolder
import common.trim.TrimmableRegistry
import nativelib.NativeLibLoader
import pipeline.DiskCacheHolder
import pipeline.PipelineConfig
import pipeline.PipelineCore
import pipeline.PipelineFactory
import reference.CloseableRef
import resize.ImageResizeOptions
import subscriber.ImageDataSubscriber
import tracing.TraceHelper
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class ImageService : IImageService {
    companion object {
        @JvmStatic
        val MEMORY_CACHE_SIZE: Int = (Runtime.getRuntime().maxMemory().toInt()) / 8
        @JvmStatic
        val SMALL_MEMORY_CACHE_SIZE: Int = (Runtime.getRuntime().maxMemory().toInt()) / 16

        @JvmStatic
        fun getCacheInstance(imageService: ImageService): DiskCacheHolder {
            return PipelineFactory.instance().diskCachesSupplier.get()
        }

        /**
         * Returns a mutable copy, or null for a null or recycled source. A null config falls back
         * to RGB_565. Only a square target with shouldTransformToRound set is cropped round, with
         * radius width / 2.
         */
        private fun copyBitmap(bitmap: Bitmap?, size: Size, shouldTransformToRound: Boolean): Bitmap? {
            return if (bitmap == null || bitmap.isRecycled) {
                null
            } else {
                if (size.width == size.height && shouldTransformToRound) {
                    val config = if (bitmap.config == null) {
                        Bitmap.Config.RGB_565
                    } else {
                        bitmap.config
                    }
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

    private var config: ImageServiceConfig? = null

    /**
     * 以目标尺寸为键，缓存查表得到的压缩尺寸
     */
    private var sizeCache = HashMap<Int, Int>(200)

    private var listeners: TrimmableRegistry = TrimmableRegistry().apply {
        trimmables = mutableListOf()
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

    override fun registerListener(config: ImageServiceConfig) {
        this.config = config
        val appContext = App.instance()
        val frescoConfigBuilder = PipelineConfig.Builder(appContext)
        try {
            // Low-memory devices get half of SMALL_MEMORY_CACHE_SIZE, which is 1/32 of max heap.
            // For a 256 MB heap that is 8 MB instead of 16 MB.
            val bigMemoryCacheSize = if (DeviceUtil.isLowMemoryDevice()) {
                //低内存设备使用一半的大小
                SMALL_MEMORY_CACHE_SIZE / 2
            } else {
                SMALL_MEMORY_CACHE_SIZE
            }
            // MEMORY_CACHE_SIZE is 1/8 of max heap. Entries older than five minutes can be
            // evicted.
            val bitmapMemoryCacheParams = sS5s5SSS55_2(
                MEMORY_CACHE_SIZE,
                Int.MAX_VALUE,
                bigMemoryCacheSize,
                TimeUnit.MINUTES.toMillis(5),
                Int.MAX_VALUE,
            )

            val requestListenerSet = HashSet<ImageRequestListener>().apply {
                add(ImageRequestListener())
            }
            frescoConfigBuilder.bitmapMemoryCacheParamsSupplier = CacheParamsSupplier(bitmapMemoryCacheParams)
            val diskCacheConfigBuilder = com.facebook.cache.disk.s5SS55s55_2.S5sSss5Ss5_2(appContext)
            // Both disk caches live under external cache when it exists, otherwise under internal
            // cache, in separate subfolders of 50 MB and 10 MB.
            diskCacheConfigBuilder.S5sSss5Ss5 = SS5SssSSs_2(appContext.externalCacheDir ?: appContext.cacheDir)
            diskCacheConfigBuilder.sss55SSsS5 = "fresco_cache"
            diskCacheConfigBuilder.s5SS55s55 = 50 * 1024 * 1024L
            val diskCacheConfig = com.facebook.cache.disk.s5SS55s55_2(diskCacheConfigBuilder)
            frescoConfigBuilder.mainDiskCacheConfig = diskCacheConfig
            val smallCacheDiskConfigBuilder = com.facebook.cache.disk.s5SS55s55_2.S5sSss5Ss5_2(appContext)
            smallCacheDiskConfigBuilder.S5sSss5Ss5 = SS5SssSSs_2(appContext.externalCacheDir ?: appContext.cacheDir)
            smallCacheDiskConfigBuilder.sss55SSsS5 = "fresco_cache_small"
            smallCacheDiskConfigBuilder.s5SS55s55 = 10 * 1024 * 1024L
            val smallCacheDiskConfig = com.facebook.cache.disk.s5SS55s55_2(smallCacheDiskConfigBuilder)
            frescoConfigBuilder.smallImageDiskCacheConfig = smallCacheDiskConfig
            frescoConfigBuilder.imageDecoder = DefaultDecoder()
            frescoConfigBuilder.requestListeners = requestListenerSet
        } catch (throwable: Exception) {
            LogUtil.e("tag_image_service", "configureCaches, e:$throwable", null)
        }
        // Memory trims reach the pipeline only through this registry, which onTrimMemory walks.
        frescoConfigBuilder.memoryTrimmableRegistry = this.listeners
        frescoConfigBuilder.downsampleMode = DownsampleMode.ALWAYS
        val fetcher = OkHttpNetworkFetcher(config)
        frescoConfigBuilder.networkFetcher = fetcher
        val experiment = frescoConfigBuilder.experimentsBuilder
        experiment.animationOptimizationEnabled = true
        experiment.animationCachingEnabled = true
        experiment.animationFpsLimit = 15
        experiment.animationCacheMemoryLimit = 800
        //API 21 以外的系统注册自定义解码器
        if (Build.VERSION.SDK_INT != 21) {
            val expConfig = ImagePerfAndroidConfig.Builder()
            val format = KnownFormats.ANIMATED_FORMAT
            val decoder = CustomImageDecoder()
            if (expConfig.decoders == null) {
                expConfig.decoders = HashMap()
            }
            expConfig.decoders[format] = decoder
            val imageConfig = ImagePerfAndroidConfig(expConfig)
            frescoConfigBuilder.imageDecoderConfig = imageConfig
        }
        val frescoConfig = PipelineConfig(frescoConfigBuilder)

        val appContext2 = App.instance()
        //初始化图片管线及 SimpleDraweeView
        TraceHelper.isTracing()
        if (ImageLoaderEntry.isInitialized) {
            LogDelegateHolder.delegate
        } else {
            ImageLoaderEntry.isInitialized = true
        }
        // Tries the reflective native initializer first. If the class or method is missing or
        // fails, it loads the native libraries through the fallback loader instead.
        if (!NativeLibLoader.isInitialized()) {
            TraceHelper.isTracing()
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, appContext2)
            } catch (e: ClassNotFoundException) {
                NativeLibLoader.init(sSSSs5sS())
            } catch (e: IllegalAccessException) {
                NativeLibLoader.init(sSSSs5sS())
            } catch (e: InvocationTargetException) {
                NativeLibLoader.init(sSSSs5sS())
            } catch (e: NoSuchMethodException) {
                NativeLibLoader.init(sSSSs5sS())
            } finally {
                TraceHelper.isTracing()
            }
        }
        val applicationContext = appContext2.applicationContext
        // The pipeline must be initialized before the controller supplier is created, because
        // draweeviews pull their controllers from it.
        PipelineFactory.initialize(frescoConfig)
        TraceHelper.isTracing()
        val controllerBuilderSupplier = ControllerBuilderSupplier(applicationContext)
        ImageLoaderEntry.controllerBuilderSupplier = controllerBuilderSupplier
        SimpleDraweeView.Ss5ssSS = controllerBuilderSupplier
        TraceHelper.isTracing()
        TraceHelper.isTracing()
    }

    class ImageLoadCallbackSubscriber(private val callback: ImageLoadListener) : ImageDataSubscriber() {
        override fun onError(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
            callback.onFailure()
        }

        /**
         * A cancel closes the data source and never reaches the listener.
         */
        override fun onCancel(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
            dataSource.s5SS55s55()
        }

        override fun onResult(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
            callback.onSuccess()
        }
    }

    override fun loadImage(url: String, listener: ImageLoadListener) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        ImageLoaderEntry.imagePipeline().fetchDecodedImage(
            request,
            ContextUtil.appContext(), null, null, null
        ).SSSsS(ImageLoadCallbackSubscriber(listener), UiExecutor.instance())
    }

    override fun fetchBitmap(url: String, listener: BitmapFetchListener) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        ImageLoaderEntry.imagePipeline().fetchDecodedImage(
            request,
            ContextUtil.appContext(), null, null, null
        ).SSSsS(BitmapFetchSubscriber(this, listener), UiExecutor.instance())
    }

    override fun prefetchToBitmapCache(callback: EffectImageCallback?, url: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        val imagePipeline = ImageLoaderEntry.imagePipeline()
        val callerContext = ContextUtil.appContext()
        TraceHelper.isTracing()
        val cancellationException = PipelineCore.PREFETCH_EXCEPTION
        val suppressSupplier: SS5SssSSs_2 = imagePipeline.suppressPrefetchSupplier
        val pipelineConfig = imagePipeline.config
        // With prefetch disabled, the subscriber still gets a callback, as a failure carrying
        // PREFETCH_EXCEPTION.
        val dataSource: AbstractDataSource<Void> = if (!imagePipeline.prefetchEnabledSupplier.get()) {
            DataSourceUtil.immediateFailedDataSource(cancellationException)
        } else {
            try {
                pipelineConfig.experiments
                // When the suppress supplier is true, only the encoded image is prefetched to disk
                // and the bitmap cache is skipped.
                val skipBitmapCache = suppressSupplier.sSSSSSs as Boolean
                val producerFactory = imagePipeline.producerFactory
                imagePipeline.submitPrefetchRequest(
                    if (skipBitmapCache) {
                        producerFactory.getEncodedPrefetchSequence(request)
                    } else {
                        producerFactory.getDecodedPrefetchSequence(request)
                    },
                    request,
                    ImageRequest.RequestLevel.FULL_FETCH,
                    callerContext,
                    Priority.MEDIUM
                )
            } catch (e: Exception) {
                DataSourceUtil.immediateFailedDataSource(e)
            }
        }
        dataSource.SSSsS(PrefetchSubscriber(callback, url), UiExecutor.instance())
    }

    override fun getBitmapSync(url: String, size: Size, shouldTransformToRound: Boolean, @DrawableRes resIDNot: Int?): Bitmap? {
        // An empty URL never hits the pipeline. It falls back to the drawable resource if one is
        // given, and otherwise returns null.
        if (url.isEmpty()) {
            return resIDNot?.let {
                val resIDCompat =
                    BitmapFactory.decodeResource(
                        ContextUtil.appContext().resources,
                        resIDNot
                    )
                copyBitmap(resIDCompat, size, shouldTransformToRound)
            }
        }
        var bitmap: Bitmap? = null
        // The latch is released by failure, cancellation or a new result. await() has no timeout,
        // so calling this on the thread that delivers results would block forever. Callbacks run
        // on CallerExecutor to avoid routing through the UI thread.
        val countDownLatch = CountDownLatch(1)
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        imageRequestBuilder.SSSsS = ImageResizeOptions(size.width, size.height)
        val imageRequest = imageRequestBuilder.build()
        ImageLoaderEntry.imagePipeline().fetchDecodedImage(imageRequest, ContextUtil.appContext(), null, null, null)
            .SSSsS(object : sSSSSSs_2<CloseableRef<DecodedImage>> {
                override fun sss55SSsS5(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
                    countDownLatch.countDown()
                }

                override fun S5sSss5Ss5(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
                    countDownLatch.countDown()
                }

                override fun SSSsS(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
                }

                override fun s5SS55s55(dataSource: SSSsS_2<CloseableRef<DecodedImage>>) {
                    // The decoded image is copied by copyBitmap before the latch is released, so
                    // the caller gets a bitmap of its own rather than the pipeline's.
                    val result = dataSource.result
                    bitmap = when (val image = result?.get()) {
                        is AnimatedDecodedImage -> {
                            // 动图取第一帧绘制成位图
                            image.animationFrames()?.let { frames ->
                                frames.frameCount().takeIf { it > 0 }?.let {
                                    val ref = frames.frameAt(0)
                                    ref?.let {
                                        // Frame 0 is rendered into a fresh ARGB_8888 bitmap of the
                                        // frame's own size. Empty animations, with zero frames,
                                        // yield null.
                                        val srcBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                                        it.renderFrame(it.width, it.height, srcBitmap)
                                        srcBitmap
                                    }
                                }
                            }?.let { copyBitmap(it, size, shouldTransformToRound) }
                        }

                        is StaticDecodedImage -> {
                            copyBitmap(image.underlyingBitmap(), size, shouldTransformToRound)
                        }
                        else -> {
                            null
                        }
                    }
                    countDownLatch.countDown()
                }
            }, CallerExecutor.INSTANCE)
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        return bitmap
    }

    override suspend fun getCacheSize(): Long {
        return withContext(Dispatcher.getThreadPoolDispatcher()) {
            val total = getCacheInstance(this@ImageService).getMainFileCache().size +
                    getCacheInstance(this@ImageService).getSmallFileCache().size
            total
        }
    }

    override fun getResizedUrl(originSize: Int, keySize: Int, url: String): String {
        val finalUri = this.config?.let {
            App.instance().urlConverter().convertUrl(url) ?: url
        } ?: url
        // Non-positive sizes and non-http(s) URIs skip resizing. The startsWith("http") check also
        // covers "https".
        if (originSize <= 0 || keySize <= 0) return finalUri
        if (!finalUri.startsWith("https") && !finalUri.startsWith("http")) return finalUri
        val maxSize = originSize.coerceAtLeast(keySize)
        // Results are memoised per target size, so each distinct size goes through the binary
        // search at most once. For example, 500 maps to 520 and 40 stays 40. Anything at or below
        // 40 maps to 40, and anything above 3040 passes through unchanged.
        val size = sizeCache[maxSize] ?: maxSize.let { targetSize ->
            val suitableSize = if (targetSize <= allowedSizes.first()) {
                allowedSizes.first()
            } else if (targetSize > allowedSizes.last()) {
                //尺寸超过列表的最大尺寸时返回自身
                targetSize
            } else {
                //有匹配尺寸则直接返回，否则返回不小于目标的最小尺寸
                val result = allowedSizes.binarySearch(targetSize)
                val index = if (result >= 0) {
                    result
                } else {
                    // binarySearch returns -(insertionPoint + 1) on a miss. For 500 it returns
                    // -13, so the insertion point is 12, which picks 520, the smallest allowed
                    // size not below the target.
                    val insertionPoint = -(result + 1)
                    insertionPoint
                }
                if (index in allowedSizes.indices) allowedSizes[index] else targetSize
            }
            sizeCache[targetSize] = suitableSize
            suitableSize
        }
        val finalWith: Int
        val finalHeight: Int
        // The longer side takes the snapped size and the shorter side is scaled in proportion,
        // rounding up. For origin 300, key 150 and size 320, this gives width 320 and height
        // ceil(160.0) = 160.
        if (originSize > keySize) {
            finalWith = size
            finalHeight = ceil(size.toFloat() * keySize / originSize).toInt()
        } else {
            finalHeight = size
            finalWith = ceil(size.toFloat() * originSize / keySize).toInt()
        }
        return config?.let {
            val domain = UrlUtil.getDomain(finalUri)
            val resizeParam = it.resizeParamMap[domain]
            if (resizeParam.isNullOrEmpty()) {
                finalUri
            } else {
                val param = resizeParam.replace("\${width}", "$finalWith")
                    .replace("\${height}", "$finalHeight")
                // A template with exactly one '=' becomes a single encoded query parameter. Any
                // other template replaces the whole query string verbatim.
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
     * Clears both disk caches, main and small, on the pool dispatcher because the disk caches do
     * blocking file work.
     */
    override suspend fun clearCache() = withContext(Dispatcher.getThreadPoolDispatcher()) {
        getCacheInstance(this@ImageService).getMainFileCache().clear()
        getCacheInstance(this@ImageService).getSmallFileCache().clear()
    }

    override suspend fun prefetchToDiskCache(url: String?) {
        if (url.isNullOrEmpty()) return
        withContext(Dispatcher.getThreadPoolDispatcher()) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
            val imagePipeline = ImageLoaderEntry.imagePipeline()
            val callerContext = ContextUtil.appContext()
            val priority = Priority.MEDIUM
            // The data source is returned without a subscriber, so completion is not observed
            // here.
            val dataSource: AbstractDataSource<Void> = if (!imagePipeline.prefetchEnabledSupplier.get()) {
                DataSourceUtil.immediateFailedDataSource(PipelineCore.PREFETCH_EXCEPTION)
            } else {
                try {
                    imagePipeline.submitPrefetchRequest(
                        imagePipeline.producerFactory.getEncodedPrefetchSequence(request),
                        request,
                        ImageRequest.RequestLevel.FULL_FETCH,
                        callerContext,
                        priority
                    )
                } catch (e: Exception) {
                    DataSourceUtil.immediateFailedDataSource(e)
                }
            }
            dataSource
        }
    }

    override fun onTrimMemory(level: Int) {
        // Levels 40 and above trim as if backgrounded, levels 10 to 39 as foreground low memory,
        // and levels below 10 trim nothing.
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
