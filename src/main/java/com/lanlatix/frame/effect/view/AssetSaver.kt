/*
 * Copies one bundled app asset to a caller-given path as a Loader. Success carries the save path,
 * and a failed copy returns a storage write error with an empty message.
 */
package com.lanlatix.frame.effect.view

import app.common.base.Loader
import app.common.base.Result2
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import com.lanlatix.frame.storage.constant.StorageFileWriteError
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.DirUtils.copyStreamToPath
import java.io.InputStream

class AssetSaver(private val assetPath: String) : Loader {
    override fun load(savePath: String): Result2<Any> {
        // The asset is opened on each load, and opening throws if the asset path does not exist.
        val inputStream: InputStream = AppManager.appContext.assets.open(assetPath)
        return if (copyStreamToPath(inputStream, savePath)) {
            Success(savePath)
        } else {
            Failed(StorageFileWriteError(""))
        }
    }
}
