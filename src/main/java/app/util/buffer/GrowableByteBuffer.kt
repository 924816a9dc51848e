/*
 * Holds a ByteBuffer that, before a write, doubles its capacity until the extra bytes fit after
 * the current position, then copies the bytes already written.
 */
package app.util.buffer

import java.nio.Buffer
import java.nio.ByteBuffer

public class GrowableByteBuffer {
    lateinit var buffer: ByteBuffer

    fun ensureCapacity(moreBytes: Int) {
        val limit = buffer.position()
        var currentCapacity = buffer.capacity()
        //当前的空间不够存储时，扩容
        if (moreBytes + limit > currentCapacity) {
            while (moreBytes + limit > currentCapacity) {
                // For example, capacity 16, position 10 and 20 more bytes: 30 exceeds 16, so
                // capacity becomes 32.
                currentCapacity = currentCapacity shl 1
            }
            val newBuffer = ByteBuffer.allocate(currentCapacity)
            (buffer as Buffer).flip()
            newBuffer.put(buffer)
            buffer = newBuffer
        }
    }
}
