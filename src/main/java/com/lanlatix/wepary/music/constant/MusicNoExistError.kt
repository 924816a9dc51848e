package com.lanlatix.wepary.music.constant

import app.common.base.DownloadError as EmotionViewModel

/**
 * Carries no fields; the type alone identifies the error.
 */
internal class MusicNoExistError: EmotionViewModel()
