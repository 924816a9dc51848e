package com.lanlatix.frame.storage.file

/**
 * 有自己存储空间的文件系统
 */
interface FileStorage : FileSaver {

    /**
     * 准备存储空间
     */
    suspend fun prepareAsync()

    /**
     * 存储空间的根目录路径
     */
    val rootPath: String

    /**
     * 创建一个本地文件
     */
    fun createFile(path: String): WeFileImpl

    /**
     * 内部文件存储的子目录
     */
    val storageDir: String
}
