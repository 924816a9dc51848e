/*
 * Wraps an optional game-init callback as a no-argument function. Invoking it calls onGameInit
 * when one was given and does nothing when it is null.
 */
package com.lanlatix.weparty.cocosgame.method

import kotlin.jvm.internal.Lambda

internal class GameJsNativeMethodExtKtAddGameJsMethod1(private val onGameInit: (() -> Unit)?) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() = invoke2()
    fun invoke2() {
        onGameInit?.invoke()
    }
}
