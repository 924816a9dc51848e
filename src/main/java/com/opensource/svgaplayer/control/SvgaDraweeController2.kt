/*
 * Fetches an SVGA image for one view and hands the finished drawable to it. Attaching a view
 * cancels any pending release, then tries the memory cache and otherwise subscribes to a data
 * source on the UI executor. Results and failures come back through the two internal handlers,
 * which drop anything not from the current source. The controller owns resultRef and dataSource,
 * and releasing it closes both, clears the view and tells the listener.
 */
package com.opensource.svgaplayer.control

import svga.cache.ReleaseQueue
import svga.cache.Supplier
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.datasource.DataSource
import image.CloseableImage as SvgaImage
import image.SvgaImageInfo
import app.svga3.SvgaLog
import common.ref.CloseableReference

private const val TAG = "SVGADraweeController"

/*
 * 统筹数据的获取和显示
 */
class SvgaDraweeController2 : ReleaseQueue.Releasable {
    /**
     * 加载调度接口
     */
    var dataSourceSupplier: Supplier<DataSource<CloseableReference<SvgaImage>>>? = null
    /**
     * Compared against the id passed to the callbacks, and submitRequest2 requires it to be
     * non-null.
     */
    var controllerId: String? = null
    var cacheKey: SvgaMemoryCacheKey? = null
    var listener: SvgaControllerListener? = null
    var svgaView: WenextSvgaView? = null
    var videoItemSupplier: Supplier<SVGADynamicEntity>? = null
        set
    /**
     * Set once a cache hit or fetch is under way, so a repeat attach does not subscribe twice;
     * releaseFetch2 clears it.
     */
    var isRequestSubmitted = false
    var hasPendingFetch = false
    var initialized = false
    var mRequestChainIdentity: RequestChain? = null
    /**
     * The image reference currently held, replaced on each accepted result; the previous one is
     * closed unless it is the same reference.
     */
    var resultRef: CloseableReference<SvgaImage>? = null
    var dataSource: DataSource<CloseableReference<SvgaImage>>? = null

    /**
     * Run by the release queue; the drawable is taken off the view before the fetched references
     * are closed.
     */
    override fun release() {
        SvgaLog.logDebug(
            TAG, "releaseContainer" + "(id:" + controllerId + ")")
        releaseContainer2()
        releaseFetch2()
        listener?.apply {
            onRelease()
        }
    }

    fun releaseContainer2() {
        SvgaLog.logDebug(
            TAG, "releaseContainer" + "(id:" + controllerId + ")")
        svgaView?.apply {
            setSvgaDrawable(null)
        }
        svgaView = null
    }

    fun releaseFetch2() {
        SvgaLog.logDebug(TAG, "releaseFetch(id:$controllerId)")
        isRequestSubmitted = false
        dataSource?.close()
        dataSource = null
        resultRef?.apply {
            close()
            resultRef = null
        }
    }

    internal fun setSVGAContainer2(drawableContainer: WenextSvgaView) {
        SvgaLog.logDebug(
            TAG,
            "onAttach(id:$controllerId), mIsRequestSubmitted:$isRequestSubmitted"
        )
        // Attaching again before a scheduled release runs keeps this controller alive.
        releaseQueue.unregister(this)
        svgaView = drawableContainer
        submitRequest2()
    }

    private fun submitRequest2() {
        SvgaLog.logDebug(
            TAG,
            "submitRequest(id:$controllerId)"
        )
        // try cache
        val resultFromCache =
            cacheKey?.let { SVGAManager.memoryCache.get(it) }

        // A cache hit is delivered at once with dataSource null, which is the case the
        // stale-source check in onNewResultInternal2 accepts.
        if (resultFromCache?.isOpen == true) {
            SvgaLog.logDebug(
                TAG,
                "get cache from memory Immediately"
            )
            dataSource = null
            isRequestSubmitted = true
            synchronized(this) {}
            onNewResultInternal2(controllerId, dataSource, resultFromCache, 100, true, true)
            return
        }

        // On a cache miss, an earlier request that is still pending is left to deliver its own
        // result.
        if (isRequestSubmitted) {
            SvgaLog.logDebug(
                TAG,
                "submitRequest(id:$controllerId) return, for request is submitted"
            )
            return
        }
        isRequestSubmitted = true
        dataSource = dataSourceSupplier?.get()


        val id = controllerId!!
        // Recorded before subscribing, so the subscriber knows whether the source already held a
        // result.
        val wasImmediate = dataSource?.hasResult() ?: false
        val dataSubscriber = ResultSubscriber(this, id, wasImmediate)

        dataSource?.subscribe(dataSubscriber, SVGAManager.svgaExecutors.uiExecutor)
    }

    /**
     * Takes ownership of newResult: it is closed when stale or unusable, and otherwise kept in
     * resultRef.
     */
    fun onNewResultInternal2(
            id: String?,
            dataSource: DataSource<CloseableReference<SvgaImage>>?,
            newResult: CloseableReference<SvgaImage>,
            progress: Int,
            isFinished: Boolean,
            wasImmediate: Boolean
    ) {
        val image = newResult.get()

        SvgaLog.logDebug(
            TAG,
            "onNewResultInternal" + "(mId:" + controllerId + "), id:" + id + ", dataSource:" + dataSource
                    + ", entity:" + image
                    + ", progress:" + progress
                    + ", isFinished:" + isFinished
                    + ", wasImmediate:" + wasImmediate
        )

        // 不是当前数据源返回的结果，直接丢弃
        if (!(((dataSource == null) && (this.dataSource == null)) ||
                    ((id == controllerId) && (dataSource === this.dataSource)))) {
            // Reached unless both sources are null (the cache path) or both the id and the source
            // instance match. For example, a callback from a source replaced by a later submit
            // lands here, and both that source and its result are closed.
            SvgaLog.logDebug(
                TAG,
                "ignore_old_datasource" + "(id:" + id + ")"
            )
            newResult.close()
            dataSource?.close()
            return
        }

        var drawable: SVGADrawable?
        try {
            // createDrawable throws on a closed reference, which turns into a failure here.
            drawable = createDrawable(newResult)
        } catch (ex: Exception) {
            newResult.close()
            onFailureInternal(id, dataSource, ex, isFinished)
            return
        }

        // The old result is held until the finally block, so it is closed even if the listener or
        // the view throws.
        val oldResult = resultRef
        resultRef = newResult

        try {
            // Intermediate results are stored but not shown; only a finished one clears
            // dataSource, reports size, FPS and frame count, and sets the drawable.
            if (isFinished) {
                this.dataSource = null
                var info: SvgaImageInfo? = null
                val entity = image?.videoEntity
                if (entity != null) {
                    val size = entity.videoSize
                    info = SvgaImageInfo(
                        size.x,
                        size.y,
                        entity.FPS,
                        entity.frames
                    )
                }

                listener?.onImageSet(info)
                svgaView?.setSvgaDrawable(drawable)
            }
        } finally {
            // The same reference delivered twice must stay open because it is now resultRef.
            if ((oldResult != null) && (oldResult != newResult)) {
                oldResult.close()
            }
        }
    }

    fun onFailureInternal(
            id: String?,
            dataSource: DataSource<CloseableReference<SvgaImage>>?,
            throwable: Throwable?,
            isFinished: Boolean
    ) {
        // first do state cross check
        if (!(((dataSource == null) && (this.dataSource == null)) ||
                    ((id == controllerId) && (dataSource === this.dataSource)))) {
            dataSource?.close()
            return
        }

        // Uses the same stale-source check as the result path; only a finished failure clears the
        // source and notifies the listener.
        if (isFinished) {
            SvgaLog.logDebug(TAG, "(id:$id)get svag failed msg = ${throwable?.message}")
            this.dataSource = null
            listener?.onFailure(controllerId)
        }
    }

    /**
     * Returns null when the image has no video entity, and falls back to an empty dynamic entity
     * when no supplier is set or it yields null.
     */
    fun createDrawable(ref: CloseableReference<SvgaImage>): SVGADrawable? {
        check(ref.isOpen)
        val result = ref.get()
        var svgaDrawable: SVGADrawable? = null
        result?.videoEntity?.apply {
            val dynamicEntity = videoItemSupplier?.get()
            svgaDrawable = SVGADrawable(this, dynamicEntity ?: SVGADynamicEntity())
        }
        return svgaDrawable

    }

    companion object {
        /**
         * Shared by all controllers: holders schedule releases on it and setSVGAContainer2
         * unregisters from it.
         */
        val releaseQueue = ReleaseQueue()
    }

}
