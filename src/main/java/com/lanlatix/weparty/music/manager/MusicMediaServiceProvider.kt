package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.media.MediaEngineCallback
import com.lanlatix.weparty.App

internal object MusicMediaServiceProvider : (() -> MediaEngineCallback) {
    /**
     * Reads the media service from the app singleton on each call.
     */
    override fun invoke(): MediaEngineCallback = App.instance.mediaService
}
