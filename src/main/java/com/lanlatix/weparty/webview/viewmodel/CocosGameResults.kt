package com.lanlatix.weparty.webview.viewmodel

import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData
import com.lanlatix.weparty.cocosgame.data.GameToNativeOpData

/**
 * What the Cocos game view model's live data carry (BaseLuckyCocosWebGameViewModel).
 */

/** An operation the page passes on to its host (any op the bridge does not handle itself). */
typealias RequestGameSizeResult = GameToNativeOpData

/** Game information for the host (rounds, flow). */
typealias NotifyGameEventResult = GameToNativeInfoData

/** Whether the game is running (true once it starts loading, false when it started). */
typealias GetGameStateResult = Boolean

/** The game asked to close its page. */
typealias PushGameMessageResult = Boolean

/** Name of a sound the game started, to be stopped with the page. */
typealias GetGameResultResult = String

/** The game reported an error (or is being re-measured); the loading state ends. */
typealias RequestGameErrorResult = Boolean

/** Answer to the game's view-size request: a CocosWindowViewData, or failure. */
typealias GetGameViewCallback = com.lanlatix.frame.game.GameCallback<Any>
