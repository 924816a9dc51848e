/*
 * Describes a business-level file by path and declares existence checks, listing, deletion,
 * unzipping and saving, where use() returns the path only when the file is usable. Blocking
 * operations are marked WorkerThread, and because it is Parcelable it can be passed between
 * components.
 */
package com.lanlatix.frame.storage.file

import android.os.Parcelable
import androidx.annotation.WorkerThread
import app.common.base.Loader
import app.common.base.Result2 as Res
import java.io.File

/**
 * 业务层面的文件描述，处理文件的保存、删除、解压等操作
 */
interface WeFile : Parcelable {

    /**
     * 判断此文件是否存在本地
     */
    fun exists(): Boolean

    fun isDirectory(): Boolean

    @WorkerThread
    fun listFiles(): List<File>?

    /**
     * 删除
     */
    @WorkerThread
    fun delete(): Boolean

    /**
     * 解压
     * @return 解压后的目录
     */
    @WorkerThread
    fun unzipTo(cacheSubDir: DirNameProvider): String?

    /**
     * 保存文件
     */
    @WorkerThread
    fun save(callback: Loader): Res<Any>

    /**
     * 使用该文件
     * @return 文件可用时返回文件路径，否则返回空
     */
    fun use(): String?
}
