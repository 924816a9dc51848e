package com.lanlatix.weparty.game.data

import RoomJoinResult.EmotionViewModel

/**
 * Marker type with no message, signalling that this user cannot grab.
 */
class RedPacketGrabbedUnable : EmotionViewModel()
