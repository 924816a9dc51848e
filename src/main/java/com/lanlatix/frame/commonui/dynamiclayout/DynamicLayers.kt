/*
 * Adds views to a container on demand so that their stacking order follows a fixed list of layer
 * ids. getView returns the view with the requested id if baseView already holds it. Otherwise it
 * builds the view and its params through viewFactory and inserts it next to the nearest layer
 * already present in baseView. indexCache maps each layer id to its position in layersDefine and
 * is filled lazily on the first insertion.
 */
package com.lanlatix.frame.commonui.dynamiclayout

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

/** Log tag of the dynamic layer views. */
internal const val TAG_DYNAMIC_LAYOUT = "tag_dynamic_layout"

class DynamicLayers<VG : ViewGroup, LP : ViewGroup.LayoutParams>(
  lifecycleOwner: LifecycleOwner,
  val baseView: VG,
  /** 基于ViewGroup层级的View **/
  val layersDefine: IntArray,
  val viewFactory: ViewFactory<LP>
) : ViewComponent(lifecycleOwner) {

  /**
   * Layer id to its position in layersDefine, filled once by getView when it is still empty.
   */
  val indexCache = SparseIntArray()

  @Throws(DynamicLayerLayoutParamsNotDefineError::class, DynamicLayerViewNotDefineError::class)
  fun <V : View> getView(@IdRes viewId: Int, onViewAdded: (V) -> Unit): V {
    // Throws unless isFinishedOrDetached is true; SafeAddViewRunnable checks the same flag before
    // calling.
    if (!isFinishedOrDetached) {
      throw IllegalStateException("Current lifecycleOwner is invalid")
    }
    var exist = if (viewId == View.NO_ID) null else baseView.findViewById<V>(viewId)
    if (exist != null) return exist

    // Giving the new view the requested id lets the findViewById lookup above return it on later
    // calls instead of creating another.
    exist = viewFactory.createView<V>(viewId, baseView.context)
    exist.id = viewId
    if (indexCache.size() == 0) {
      for ((index, layerId) in layersDefine.withIndex()) {
        indexCache.put(layerId, index)
      }
    }
    val index = indexCache.get(viewId, -1)
    var previousStartOffset = 1
    var nextEndOffset = 1
    var previousIndex = -1
    var nextIndex = -1
    // Look outwards from the view's layer for the nearest layer already present in baseView
    FLOOR@ while (previousStartOffset <= index || index + nextEndOffset < layersDefine.size) {
      val previousId = layersDefine.getOrElse(index - previousStartOffset) { View.NO_ID }
      if (previousId != View.NO_ID) {
        val previous = baseView.findViewById<View>(previousId)
        if (previous != null) {
          previousIndex = baseView.indexOfChild(previous)
          break@FLOOR
        }
      }
      previousStartOffset++

      val nextId = layersDefine.getOrElse(index + nextEndOffset) { View.NO_ID }
      if (nextId != View.NO_ID) {
        val next = baseView.findViewById<View>(nextId)
        if (next != null) {
          nextIndex = baseView.indexOfChild(next)
          previousIndex = -1
          break@FLOOR
        }
      }
      nextEndOffset++
    }
    // Directly above a lower neighbour, in the slot of a higher neighbour, or -1, which makes
    // addView append at the end.
    val insertIndex = when {
      previousIndex != -1 -> previousIndex + 1
      nextIndex != -1 -> nextIndex
      else -> -1
    }
    baseView.addView(exist, insertIndex, viewFactory.createLayoutParams(viewId, baseView.context))
    // Runs only for a newly created view, after it has been attached.
    onViewAdded(exist)
    return exist
  }
}
