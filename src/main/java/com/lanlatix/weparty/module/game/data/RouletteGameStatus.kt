/*
 * Four roulette game states, whose ordinals follow the declaration order below.
 */
package com.lanlatix.weparty.module.game.data

enum class RouletteGameStatus {
    Prepare,
    Created,
    StartCountDown,
    Playing,
}
