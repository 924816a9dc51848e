package com.lanlatix.frame.storage.file

/**
 * Size and free space, in bytes, of the file system holding the app's files; zeros when unknown.
 */
data class SpaceInfo(val totalSpace: Long, val availableSpace: Long)
