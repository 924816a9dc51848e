/*
 * Weighs a memory-cache value by its byte size; non-images throw ClassCastException.
 */
package com.opensource.svgaplayer.control

import image.CloseableImage

class MemoryCacheWeigher {
    fun sizeOf(value: Any): Int {
        value as CloseableImage
        return value.sizeInBytes
    }
}
