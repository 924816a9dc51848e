/*
 * Fixed disk-cache limits for SVGA files.
 */
package app.svga3

import com.opensource.svgaplayer.disk.CacheStats
import java.util.concurrent.TimeUnit

class SvgaDiskCacheConfig : CacheStats {

    // 缓存过期时间，7天
    override val lastModified: Long
        get() = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS)

    // 缓存大小，这里指定缓存区为10M
    override val size: Long
        get() = 10 * 1024 * 1024L
}
