/*
 * Binds the reward effect view with the given id inside the dynamic layers.
 */
package com.lanlatix.weparty.room.reward

import androidx.annotation.IdRes
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.effect.view.EffectView

class RewardEffectDynamicView(dynamicLayers: DynamicLayers<*, *>, @IdRes viewId: Int) : IDynamicView<EffectView>(dynamicLayers, viewId)
