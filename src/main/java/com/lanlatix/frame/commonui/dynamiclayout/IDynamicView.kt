/*
 * Wraps one view of a DynamicLayers container, identified by viewId, and runs actions on it. The
 * view is held weakly in viewRef. When viewRef is empty, getViewInner hands a SafeAddViewRunnable
 * to ViewVisibilityUtils.postSafely on baseView, and that runnable finds or creates the view
 * before running the action.
 */
package com.lanlatix.frame.commonui.dynamiclayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import app.ui.visibility.ViewVisibilityUtils
import java.lang.ref.WeakReference

abstract class IDynamicView<V : View>(val dynamicLayers: DynamicLayers<*, *>, @IdRes val viewId: Int) {

  var viewRef: WeakReference<V?> = WeakReference(null)

  @MainThread
  fun show() {
    getViewInner { view ->
      ViewVisibilityUtils.show(view)
    }
  }

  /**
   * Shows the view, then runs the action on it (adding the view first when it isn't there yet).
   */
  @MainThread
  fun show(action: V.() -> Unit) {
    getViewInner { view ->
      ViewVisibilityUtils.show(view)
      view.action()
    }
  }

  fun view(action: (V) -> Unit) {
    getViewInner { action(it) }
  }

  @MainThread
  fun remove() {
    // Only acts on the cached view, and leaves viewRef as it is.
    val view = viewRef.get() ?: return
    ViewVisibilityUtils.remove(view)
  }

  /**
   * Hook that runs when getView creates the view, before the pending action runs on it.
   */
  open fun onViewAdded(view: V) {

  }

  @Suppress("UNCHECKED_CAST")
  @MainThread
  fun getViewInner(function: (V) -> Unit) {
    val view = viewRef.get()
    if (view != null) {
      function(view)
    } else {
      // viewRef is set only in onViewAdded, so a view that baseView already held still receives
      // function but stays uncached.
      val safeRun = SafeAddViewRunnable(
        dynamicLayers = dynamicLayers,
        viewId = viewId,
        addAfter = {
          function(it as V)
        },
        onViewAdded = {
          val addedView = it as V
          viewRef = WeakReference(addedView)
          onViewAdded(addedView)
        }
      )
      ViewVisibilityUtils.postSafely(dynamicLayers.baseView, safeRun)
    }
  }
}
