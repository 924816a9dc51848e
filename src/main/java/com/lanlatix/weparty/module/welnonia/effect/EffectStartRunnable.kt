/*
 * Defers a call to CarEffectView.playCustomizedUserAnim until run. The started flag is a shared
 * Ref, so every holder sees the same value.
 */
package com.lanlatix.weparty.module.welnonia.effect

import kotlin.jvm.internal.Ref

class EffectStartRunnable(
    @JvmField val view: CarEffectView,
    @JvmField val scale: Float?,
    @JvmField val alpha: Float?,
    @JvmField val durationMs: Long?,
    @JvmField val startTime: Long,
    @JvmField val started: Ref.BooleanRef
) : Runnable {
    override fun run() {
        CarEffectView.playCustomizedUserAnim(view, scale, alpha, durationMs, startTime, started)
    }
}
