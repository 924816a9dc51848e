package com.lanlatix.weparty.host

import android.system.ErrnoException
import android.system.OsConstants
import android.system.StructStatVfs
import java.io.File
import java.nio.file.Files
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinux

/**
 * Stand-in for the device's statvfs: android.system.Os.statvfs ends in libcore's native
 * Linux.statvfs, which does nothing under Robolectric and answers null. Here it answers as a
 * device does: the block size, total, free and available blocks of the file system that holds
 * the path, read from this machine's file system (java.nio FileStore), or ENOENT for a path that
 * isn't there. It extends Robolectric's own Linux shadow, whose members stay as they are;
 * robolectric.properties names it for the tests and the start.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
class StatvfsHost : ShadowLinux() {
    @Implementation
    protected fun statvfs(path: String): StructStatVfs {
        val file = File(path)
        if (!file.exists()) throw ErrnoException("statvfs", OsConstants.ENOENT)
        val store = Files.getFileStore(file.toPath())
        val block = store.blockSize
        return StructStatVfs(
            block, block, store.totalSpace / block, store.unallocatedSpace / block, store.usableSpace / block,
            0, 0, 0, 0, 0, 255,
        )
    }
}
