/*
 * Holds a late-set target and builds its native bridge on first use.
 */
package com.lanlatix.frame.game

class GameEngine {
    lateinit var target: Any

    private val nativeBridge by lazy { GameEngineNativeBridge() }

    companion object {
        private val lifecycleState = LifecycleState.CREATE
    }
}
