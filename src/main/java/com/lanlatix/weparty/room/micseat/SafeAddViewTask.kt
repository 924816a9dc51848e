/*
 * Runs as a Runnable that adds the view with viewId to a seat's dynamic layers, skipping the add
 * when the base seat view's lifecycle is no longer valid. addView receives onViewAdded as its
 * callback, and the view it returns goes to addAfter. Exceptions from the add are logged and
 * reported, not propagated.
 */
package com.lanlatix.weparty.room.micseat

import android.view.View
import applog.Logger
import app.ui.visibility.ViewVisibilityUtils

class SafeAddViewTask(
    private val layers: DecorDynamicLayers,
    private val viewId: Int,
    private val addAfter: (View) -> Unit,
    private val onViewAdded: (View) -> Unit
) : Runnable {
    override fun run() {
        val baseView = layers.seatView
        if (!ViewVisibilityUtils.isLifecycleValid(baseView)) {
            Logger.log("tag_dynamic_layout", "safeAddView return, for $baseView's lifecycle is invalid", null)
            return
        }
        try {
            addAfter(layers.addView<View>(viewId) { onViewAdded(it) })
        } catch (e: Exception) {
            val msg = "getViewInner, id:${baseView.resources.getResourceName(viewId)}, baseView.isAttachedToWindow: ${baseView.isAttachedToWindow}, baseView.parent: ${baseView.parent}"
            Logger.log("tag_dynamic_layout", msg, e)
            // Reports the failure as an ADD_VIEW event carrying the exception message and the same
            // diagnostic text that was logged.
            val event = DecorDynamicLayerEvent(DecorDynamicLayerEvent.Action.ADD_VIEW)
            event.errorParam.setValue(e.message)
            event.messageParam.setValue(msg)
            event.report()
            Logger.log("tag_dynamic_layout", "getViewInner fail, for ${e.message}", e)
        }
    }
}
