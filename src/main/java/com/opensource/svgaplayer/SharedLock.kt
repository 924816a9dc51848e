/*
 * Holds a single shared object that code can synchronize on.
 */
package com.opensource.svgaplayer

object SharedLock {
    @JvmField
    val lock = Any()
}
