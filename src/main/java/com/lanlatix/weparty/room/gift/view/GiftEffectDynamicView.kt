/*
 * A dynamic-layer slot typed to an EffectView for the main gift effect, with no overrides.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView

class GiftEffectDynamicView(
    layers: DynamicLayers<*, *>,
    viewId: Int
) : IDynamicView<EffectView>(layers, viewId)
