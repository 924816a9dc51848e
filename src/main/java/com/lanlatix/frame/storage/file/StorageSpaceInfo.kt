/*
 * Holds total and available storage space as a pair of Long values.
 */
package com.lanlatix.frame.storage.file

data class StorageSpaceInfo(
    val totalSpace: Long,
    val availableSpace: Long
)
