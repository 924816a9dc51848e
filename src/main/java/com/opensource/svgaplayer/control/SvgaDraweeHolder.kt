/*
 * Decides from the holder-attached and visible flags whether a view's controller should be
 * attached. Attaching hands the view to the controller, which starts a request. Detaching queues
 * the controller on the shared release queue instead of releasing it at once, so a quick re-attach
 * can cancel it.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.WenextSvgaView
import app.svga3.SvgaLog

private const val TAG = "SVGADraweeHolder"

class SvgaDraweeHolder(val svgaContainer: WenextSvgaView) {

    var holderAttached = false
    var cacheEnabled: Boolean

    var controllerAttached = false
    var controller: SvgaDraweeController2? = null
    var visible = true

    init {
        // Read once at construction from the global config.
        cacheEnabled = SVGAManager.config.quickRecycled
    }

    fun attachOrDetachController2() {
        SvgaLog.logDebug(
            TAG,
            "attachOrDetachController(${svgaContainer.hashCode()}), mIsHolderAttached:$holderAttached, mIsVisible:$visible"
        )
        // Both flags must be true to attach; either one false detaches.
        if (holderAttached && visible) {
            attachController2()
        } else {
            detachController2()
        }
    }

    fun detachController2() {
        SvgaLog.logDebug(
            TAG,
            "detachController(${svgaContainer.hashCode()})"
        )
        // The controllerAttached flag makes repeated detach calls no-ops, and attachController2
        // guards the same way for attach.
        if (!controllerAttached) {
            return
        }

        controllerAttached = false
        controller?.let {
            SvgaLog.logDebug("SVGADraweeController", "onDetach(id:${it.controllerId})")
            // 主线程上延迟释放，其他线程直接释放
            SvgaDraweeController2.releaseQueue.scheduleRelease(it)
        }
    }

    fun attachController2() {
        SvgaLog.logDebug(
            TAG,
            "attachController(${svgaContainer.hashCode()})"
        )
        if (controllerAttached) {
            return
        }
        controllerAttached = true
        // If no controller is set, the flag still flips to attached, so a controller assigned
        // later needs a detach and re-attach to start.
        controller?.setSVGAContainer2(svgaContainer)
    }

}
