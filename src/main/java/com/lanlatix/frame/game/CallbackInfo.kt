/*
 * Pairs a callback taking any result with a Runnable kept alongside.
 */
package com.lanlatix.frame.game

data class CallbackInfo(
    val callback: GameCallback<Any>,
    val runnable: Runnable
)
