package com.lanlatix.weparty.game.data

import RoomJoinResult.EmotionViewModel

/**
 * Error type with no fields; only its class tells callers what failed.
 */
class RouletteNoInBettingTimeError : EmotionViewModel()
