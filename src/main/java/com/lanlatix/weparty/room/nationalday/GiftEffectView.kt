/*
 * Declares a typed IDynamicView over EffectView, built from a layer set and a view id.
 */
package com.lanlatix.weparty.room.nationalday

import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView

class GiftEffectView(layers: DynamicLayers<*, *>, id: Int) :
    IDynamicView<EffectView>(layers, id)
