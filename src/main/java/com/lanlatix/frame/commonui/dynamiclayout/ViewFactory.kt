/*
 * Supplies, for each view id, the view and the layout params that DynamicLayers.getView inserts,
 * each throwing its own not-defined error.
 */
package com.lanlatix.frame.commonui.dynamiclayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

interface ViewFactory<LP : ViewGroup.LayoutParams> {

  @Throws(DynamicLayerViewNotDefineError::class)
  fun <V : View> createView(@IdRes viewId: Int, context: Context): V

  @Throws(DynamicLayerLayoutParamsNotDefineError::class)
  fun createLayoutParams(@IdRes viewId: Int, context: Context): LP
}
