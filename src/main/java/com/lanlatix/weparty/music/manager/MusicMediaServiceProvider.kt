/*
 * Supplier that returns the mediaService held by App.instance each time it is invoked.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.media.MediaControl
import com.lanlatix.weparty.App

internal object MusicMediaServiceProvider : (() -> MediaControl) {
    override fun invoke(): MediaControl = App.instance.mediaService
}
