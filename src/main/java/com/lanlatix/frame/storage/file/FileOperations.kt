package com.lanlatix.frame.storage.file

import androidx.annotation.WorkerThread

/**
 * [WeFile] 可以对文件提供的操作，在文件创建的时候传入具体的实现
 */
interface FileOperations : FileSaver {

    /**
     * 删除文件
     */
    @WorkerThread
    fun deleteFile(path: String): Boolean

    /**
     * 解压 zip 包
     * @return 返回解压目录路径
     */
    @WorkerThread
    fun unzipFile(path: String, cacheSubDir: DirNameProvider): String?

    /**
     * @return 文件是否可用
     */
    fun isUsable(path: String): Boolean
}
