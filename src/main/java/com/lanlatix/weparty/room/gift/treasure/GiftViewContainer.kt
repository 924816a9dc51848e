/*
 * Exposes a FragmentContainerView as a dynamic-layout view, identified by viewId within the given
 * layers.
 */
package com.lanlatix.weparty.room.gift.treasure

import androidx.fragment.app.FragmentContainerView
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView

class GiftViewContainer(layers: DynamicLayers<*, *>, viewId: Int) : IDynamicView<FragmentContainerView>(layers,viewId)
