/*
 * Turns reference-counted image results from an image pipeline into drawables, as a controller
 * built on AbstractDraweeController. Fresh data sources come from dataSourceSupplier, which must
 * be set before getDataSource runs. A quick synchronous result comes from memoryCache under
 * cacheKey, and entries not marked cacheable are closed and skipped. createDrawable and
 * getImageInfo require a still-valid reference, and closeImage gives that reference back.
 * findAnimatable searches wrapper and container drawables for something that can animate.
 */
package app.image2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import cache.WebMessage
import app.game.callback.ActionCallback
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.cache.MemoryCache
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.common.internal.Preconditions
import app.util2.Objects2
import app.util2.Supplier
import controller.AbstractDraweeController
import drawables.Animatable
import drawables.DrawableContainer
import drawables.ForwardingDrawable
import executor.AccountSwitchFragment
import images.AladdinViewHolder
import images.FragmentCoinBinding
import app.image3.ImageResource
import applog.Logger
import app.drawable.provider.DrawableProvider
import references.CloseableRef
import releaser.DeferredReleaser
import tracing.Systrace
import app.touch.ViewportProvider

/**
 * 图片下载控制器
 */
class ImageDraweeController(
    resources: Resources,
    deferredReleaser: DeferredReleaser,
    drawableProvider: DrawableProvider,
    uiExecutor: AccountSwitchFragment,
    val memoryCache: MemoryCache<WebMessage, ImageResource>?
) : AbstractDraweeController(deferredReleaser, uiExecutor) {
    /**
     * Must be assigned before getDataSource is called, which dereferences it with !! and throws
     * NullPointerException while it is null.
     */
    var dataSourceSupplier: Supplier<DataSource<CloseableRef<ImageResource>>>? = null
    /**
     * Key used for memoryCache lookups; while it is null, getCachedImage returns null without
     * touching the cache.
     */
    var cacheKey: WebMessage? = null

    /**
     * Read only by getUri, which yields null while this is unset.
     */
    var imageRequest: ImageRequest? = null
    /**
     * Converts an ImageResource into a Drawable for createDrawable, using the constructor's
     * resources and drawableProvider.
     */
    val drawableCreator = DrawableCreator(resources, drawableProvider)

    override fun getDataSource(): DataSource<CloseableRef<ImageResource>> {
        Systrace.isTracing()
        // The level check avoids building the log call when verbose logging is off; the identity
        // hash tells controller instances apart in the log.
        if (Logger.delegate.isLoggable(Log.VERBOSE)) {
            Logger.verbose(
                System.identityHashCode(this),
                "controller %x: getDataSource",
                ImageDraweeController::class.java
            )
        }
        val result = dataSourceSupplier!!.get()
        Systrace.isTracing()
        return result
    }

    /**
     * The id is the identity hash of the object behind the shared reference, so two references to
     * one underlying object give the same id; a null or invalid reference gives 0.
     */
    override fun getImageId(image: Any?): Int {
        @Suppress("UNCHECKED_CAST")
        val closeableReference = image as CloseableRef<ImageResource>?
        return if (closeableReference != null && closeableReference.isValid)
            System.identityHashCode(closeableReference.sharedReference.get()) else 0
    }

    /**
     * The reference must still be valid or checkState throws IllegalStateException. onImageFetched
     * sees the resource before conversion, and a resource DrawableCreator cannot convert raises
     * UnsupportedOperationException naming it.
     */
    override fun createDrawable(image: Any): Drawable {
        @Suppress("UNCHECKED_CAST")
        val closeableReference = image as CloseableRef<ImageResource>
        try {
            Systrace.isTracing()
            Preconditions.checkState(CloseableRef.isReferenceValid(closeableReference))
            val imageResource = closeableReference.get()
            onImageFetched(imageResource)
            return drawableCreator.getDrawable(imageResource)
                ?: throw UnsupportedOperationException("Unrecognized image class: $imageResource")
        } finally {
            Systrace.isTracing()
        }
    }

    /**
     * Hook that receives each fetched resource and receives null on reset; here it does nothing.
     */
    fun onImageFetched(imageResource: ImageResource?) = Unit

    /**
     * Has the same validity precondition as createDrawable and returns the held resource's
     * imageInfo.
     */
    override fun getImageInfo(imageResource: Any): AladdinViewHolder {
        @Suppress("UNCHECKED_CAST")
        val closeableReference = imageResource as CloseableRef<ImageResource>
        Preconditions.checkState(CloseableRef.isReferenceValid(closeableReference))
        return closeableReference.get().imageInfo
    }

    /**
     * Only drawables implementing ActionCallback are notified through onComplete; any other
     * drawable is left untouched.
     */
    override fun releaseDrawable(drawable: Drawable?) {
        if (drawable is ActionCallback) {
            drawable.onComplete()
        }
    }

    /**
     * Returns a reference from memoryCache only when both the cache and the key are set. The cast
     * of info to FragmentCoinBinding throws ClassCastException for any other info type.
     */
    override fun getCachedImage(): Any? {
        Systrace.isTracing()
        try {
            val memoryCache = this.memoryCache
            val cacheKey = this.cacheKey
            if (memoryCache != null && cacheKey != null) {
                val tempResult = memoryCache[cacheKey]
                // Drop cached images that are not marked as cacheable
                if (tempResult != null && !((tempResult.get() as ImageResource).info as FragmentCoinBinding).cacheable) {
                    // Closing the reference the cache handed out gives back this lookup's hold
                    // before reporting a miss.
                    tempResult.close()
                    return null
                }

                return tempResult
            } else {
                return null
            }
        } finally {
            Systrace.isTracing()
        }
    }

    /**
     * After the base reset, onImageFetched(null) tells the hook that no image is current.
     */
    override fun reset(viewportProvider: ViewportProvider) {
        super.reset(viewportProvider)
        this.onImageFetched(null)
    }

    override fun getExtras(image: Any?): Map<*, *>? {
        // A null image yields null, but a non-null image that is not an AladdinViewHolder throws
        // ClassCastException.
        return (image as AladdinViewHolder?)?.extras
    }

    @Suppress("SynchronizeOnNonFinalField", "UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun releaseImage(image: Any) {
        synchronized(this) { }

        val closeableReference = image as CloseableRef<ImageResource>
    }

    override fun closeImage(image: Any) {
        @Suppress("UNCHECKED_CAST")
        val closeableReference = image as CloseableRef<ImageResource>
        // Gives back this controller's hold on the image reference.
        CloseableRef.closeSafely(closeableReference)
    }

    override fun getUri(): Uri? {
        return imageRequest?.sourceUri ?: imageRequest?.sourceUri
    }

    /**
     * Output combines the base class's description with the data source supplier.
     */
    override fun toString(): String {
        return Objects2.of(this).apply {
            this.add(super@ImageDraweeController.toString(), "super")
            this.add(this@ImageDraweeController.dataSourceSupplier, "dataSourceSupplier")
        }.toString()
    }

    companion object {
        /**
         * 如果当前 Drawable 是 Animatable, 则返回当前 Drawable 本身
         * 如果当前 Drawable 包含了 Animatable 的 Drawable, 则返回其包含的 Animatable
         * @param drawable Drawable
         * @return Animatable
         */
        @JvmStatic
        fun findAnimatable(drawable: Drawable?): Animatable? {
            if (drawable == null) return null
            if (drawable is Animatable) return drawable as Animatable
            // Wrappers are unwrapped recursively, so nested ForwardingDrawables are searched to
            // any depth.
            if (drawable is ForwardingDrawable) return findAnimatable((drawable as ForwardingDrawable).wrappedDrawable)
            if (drawable is DrawableContainer) {
                val drawableContainer = drawable as DrawableContainer
                // Children are searched in index order and the first match wins; for children
                // [plain, wrapped animatable, animatable], the one at index 1 is returned.
                for (i in 0 until drawableContainer.drawables.size) {
                    val animatable = findAnimatable(drawableContainer.getDrawable(i))
                    animatable?.let { return it }
                }
                return null
            }
            return null
        }
    }
}
