package com.lanlatix.weparty.game.data

import app.common.base.DownloadError as EmotionViewModel

/**
 * Marker type with no message, signalling that every share has been taken.
 */
class RedPacketGrabComplete : EmotionViewModel()
