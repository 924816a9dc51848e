package com.lanlatix.weparty.game.data

import RoomJoinResult.EmotionViewModel

/**
 * Marker type with no message, signalling that every share has been taken.
 */
class RedPacketGrabComplete : EmotionViewModel()
