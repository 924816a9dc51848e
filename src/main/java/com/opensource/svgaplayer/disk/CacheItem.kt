package com.opensource.svgaplayer.disk

import com.lanlatix.weparty.effect.SvgaDiskCachePolicy
import java.io.File

interface CacheItem {
    val path: File
    val effect: SvgaDiskCachePolicy?
}
