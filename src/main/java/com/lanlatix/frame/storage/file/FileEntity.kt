/*
 * Describes a stored file or directory: its path, size and a mutable last-use timestamp.
 */
package com.lanlatix.frame.storage.file

data class FileEntity(
    /**
     * 是否是目录
     */
    val isDirectory: Boolean,
    /**
     * 本地的存储路径
     */
    val path: String,
    /**
     * 最后使用此资源的时间
     */
    var lastUseTs: Long,
    /**
     * 文件/文件夹大小
     */
    val size: Long
)
