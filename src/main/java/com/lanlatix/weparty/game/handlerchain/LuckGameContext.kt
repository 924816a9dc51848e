/*
 * Holds the state shared across one HandlerChain run; handle passes this same instance to every
 * step's process call.
 */
package com.lanlatix.weparty.game.handlerchain

import app.game.model.GameShowConfig
import com.lanlatix.weparty.config.GameVersionConfig
import com.lanlatix.weparty.module.game.LuckyGameType

data class LuckyGameContext(
    val luckyGameType: LuckyGameType,
    var gameVersionConfig: GameVersionConfig? = null,
    var showConfig: GameShowConfig? = null,
    val extraParams: MutableMap<String, String>,
    val callback: (() -> Unit)? = null
)
