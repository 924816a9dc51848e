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
}
