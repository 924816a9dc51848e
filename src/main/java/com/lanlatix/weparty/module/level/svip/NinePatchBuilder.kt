/*
 * Wraps a plain bitmap in a NinePatchDrawable by hand-building the binary chunk that describes its
 * stretch regions. Callers can fill xDivs, yDivs and padding before calling build, which
 * serializes them into the chunk.
 */
package com.lanlatix.weparty.module.level.svip

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBuilder(
    val resources: Resources?,
    bitmap: Bitmap,
) {
    val xDivs = ArrayList<Int>()
    val yDivs = ArrayList<Int>()
    val padding = Rect()
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height
    val bitmap: Bitmap? = bitmap

    /**
     * Empty div lists default to one span over the full size; for example, a 100x40 bitmap gets
     * xDivs [0, 100] and yDivs [0, 40]. The buffer then holds 8 header ints, the divs and 9 colour
     * ints: 4*(17+2+2) = 84 bytes. Div counts are stored as single bytes, so each list needs to
     * fit in one byte. Returns null only when the bitmap field is null.
     */
    fun build(): NinePatchDrawable? {
        if (xDivs.isEmpty()) {
            xDivs.add(0)
            xDivs.add(bitmapWidth)
        }
        if (yDivs.isEmpty()) {
            yDivs.add(0)
            yDivs.add(bitmapHeight)
        }
        val byteSize = 4
        val bufferSize = byteSize * (17 + xDivs.size + yDivs.size)
        val buffer = ByteBuffer.allocate(bufferSize).order(ByteOrder.nativeOrder())

        // Fill in pertinent data.
        buffer.put(0x01.toByte())
        buffer.put((xDivs.size).toByte())
        buffer.put((yDivs.size).toByte())
        // This count must match the 9 colour entries written at the end of the buffer.
        buffer.put((9).toByte())
        buffer.putInt(0) // DUMMY5
        buffer.putInt(0) // DUMMY6
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0) // DUMMY7

        // Fill in the individual X and Y divs.
        for (i in xDivs) {
            buffer.putInt(i)
        }
        for (i in yDivs) {
            buffer.putInt(i)
        }

        // One color entry for each of the nine regions.
        for (i in 0 until 9) {
            buffer.putInt(1)
        }

        val chunk = buffer.array()
        return bitmap?.let { NinePatchDrawable(resources, it, chunk, padding, "") }
    }

}
