/*
 * Performs a deferred DynamicLayers.getView for one id and then passes the returned view to
 * addAfter. onViewAdded fires only for a newly created view, and before addAfter. Any exception is
 * logged together with a snapshot of the container and lifecycle state. It is also reported as a
 * dynamic_layer statistics event and is not rethrown.
 */
package com.lanlatix.frame.commonui.dynamiclayout

import android.view.View
import androidx.annotation.IdRes
import applog.Logger
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.ext.isViewBindingValid

class SafeAddViewRunnable(
  val dynamicLayers: DynamicLayers<*, *>,
  @IdRes val viewId: Int,
  val addAfter: (view: View) -> Unit,
  val onViewAdded: (view: View) -> Unit
) : Runnable {

  override fun run() {
    // Checking the condition that getView enforces turns an invalid lifecycle into a logged skip
    // instead of a reported failure.
    if (!dynamicLayers.isFinishedOrDetached) {
      Logger.log(TAG_DYNAMIC_LAYOUT, "safeAddView return, for ${dynamicLayers.lifecycleOwner} is invalid", null)
      return
    }
    try {
      dynamicLayers.getView<View>(viewId) {
        onViewAdded(it)
      }.apply {
        addAfter(this)
      }
    } catch (e: Exception) {
      val baseView = dynamicLayers.baseView
      val resName = baseView.resources.getResourceName(viewId)
      val isWindowAttached = baseView.isAttachedToWindow
      val parent = baseView.parent
      val isValid = dynamicLayers.isFinishedOrDetached
      val isAttached = dynamicLayers.isRegistered
      // A missing activity is logged as finishing.
      val isFinished = dynamicLayers.activity?.isFinishing ?: true
      val isFragmentValid = dynamicLayers.fragment?.isFragmentReady()
      val isFragmentViewBindingValid = dynamicLayers.fragment?.isViewBindingValid()
      val message = "getViewInner, id:$resName, " +
        "baseView.isAttachedToWindow: $isWindowAttached, " +
        "baseView.parent: $parent, " +
        "isValid: $isValid, " +
        "isAttached: $isAttached, " +
        "isFinished: $isFinished, " +
        "fragment.isUIValid: $isFragmentValid, " +
        "fragment.isViewBindingValid: $isFragmentViewBindingValid"
      Logger.log(TAG_DYNAMIC_LAYOUT, message, e)

      // The event carries the exception message and the state summary built above.
      val statEvent = DynamicLayerEvent(DynamicLayerEvent.Action.ADD_VIEW)
      statEvent.errorEntry.value = e.message
      statEvent.messageEntry.value = message
      statEvent.report()
      Logger.log(TAG_DYNAMIC_LAYOUT, "getViewInner fail, for ${e.message}", e)
    }
  }
}
