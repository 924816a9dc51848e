/*
 * Supplies the maximum cache live time as a fixed 60000 milliseconds, one minute.
 */
package com.opensource.svgaplayer.control

import java.util.concurrent.TimeUnit
import svga.cache.Supplier

class MaxCacheLiveTimeSupplier : Supplier<Long> {
    override fun get(): Long {
        return TimeUnit.MINUTES.toMillis(1)
    }
}
