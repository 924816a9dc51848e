package com.lanlatix.frame.storage.file

import androidx.annotation.WorkerThread
import app.common.base.Loader
import app.common.base.Result2 as Res

/**
 * 文件保存接口
 */
interface FileSaver {

    /**
     * 保存文件
     */
    @WorkerThread
    fun saveFile(relativePath: String, loader: Loader): Res<Any>
}
