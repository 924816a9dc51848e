package com.lanlatix.wepary.music.constant

import RoomJoinResult.EmotionViewModel

/**
 * Carries no fields; the type alone identifies the error.
 */
internal class MusicDownloadedError : EmotionViewModel()
