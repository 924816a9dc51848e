package com.lanlatix.weparty.room.game.rocket

import androidx.annotation.IdRes
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView

/**
 * 送礼特效View
 */
class GiftEffectDynamicView(layers: DynamicLayers<*, *>, @IdRes id: Int) : IDynamicView<EffectView>(layers, id)
