/*
 * Anything that can open a FileInputStream over its data, which may throw IOException.
 */
package com.opensource.svgaplayer.disk

import java.io.FileInputStream
import java.io.IOException

interface StreamSource {
    @Throws(IOException::class)
    fun openStream(): FileInputStream
}
