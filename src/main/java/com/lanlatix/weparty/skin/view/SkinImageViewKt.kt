/*
 * Lazily creates one shared SVGA parser, initialised with the application context.
 */
package com.lanlatix.weparty.skin.view

import com.lanlatix.frame.util.AppUtil
import com.opensource.svgaplayer.SVGAParser

val parser: SVGAParser by lazy {
    SVGAParser.shareParser()
        .also { it.init(AppUtil.getAppContext()) }
}
