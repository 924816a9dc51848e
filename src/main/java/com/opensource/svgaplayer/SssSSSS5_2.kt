package com.opensource.svgaplayer

/**
 * A single shared monitor object; code that synchronizes on this lock serializes against every
 * other user of it.
 */
object SssSSSS5_2 {
    @JvmField
    val lock = Any()
}
