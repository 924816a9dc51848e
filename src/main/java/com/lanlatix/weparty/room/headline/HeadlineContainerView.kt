/*
 * Typed handle for the FragmentContainerView with the given id inside the dynamic layers, used to
 * host the headline fragment.
 */
package com.lanlatix.weparty.room.headline

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView

class HeadlineContainerView(layers: DynamicLayers<*, *>, @IdRes id: Int) : IDynamicView<FragmentContainerView>(layers, id)
