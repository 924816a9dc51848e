package com.lanlatix.frame.download

import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SafeRandomAccessFile(val path: String) {
    /**
     * The file is opened only on first use, in read-write mode, creating it if it is absent.
     */
    private val file by lazy {
        RandomAccessFile(path, "rw")
    }
    private val lock by lazy {
        ReentrantLock()
    }

    fun seek2(offset: Long) {
        // The lock means a seek from one thread cannot interleave with a seek from another.
        lock.withLock {
            file.seek(offset)
        }
    }

    /**
     * Writes at the current position, which seek2 set.
     */
    fun write(buffer: ByteArray, offset: Int, length: Int) {
        lock.withLock {
            file.write(buffer, offset, length)
        }
    }

    /**
     * Writes value at position, seek and write under one lock.
     */
    fun writeLong(position: Long, value: Long) {
        lock.withLock {
            file.seek(position)
            file.writeLong(value)
        }
    }
}
