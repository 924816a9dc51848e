/*
 * Supplies the app-wide MediaService.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.MediaService
import com.lanlatix.weparty.App

private object MusicMediaServiceProvider : () -> MediaService {
    override fun invoke(): MediaService {
        return App.instance.mediaService
    }
}
