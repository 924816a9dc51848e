/*
 * Three round stages, whose ordinals come only from their declaration order.
 */
package com.lanlatix.weparty.module.game.data

enum class RouletteRoundStage {
    RotateResult,
    WeedOutDisplay,
    Betting,
}
