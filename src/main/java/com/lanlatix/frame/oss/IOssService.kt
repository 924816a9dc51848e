package com.lanlatix.frame.oss

import com.lanlatix.frame.oss.data.UploadFile
import app.switchbutton.listener.SwitchListener
import app.common.base.Result2

interface IOssService {

    /**
     * A listener may be null when no progress callbacks are needed.
     */
    suspend fun upload(file: UploadFile, listener: SwitchListener?): Result2<String>

    fun getObjectUrl(objName: String): String

    /** The url of a stored object by its path ([getObjectUrl] under the name the row binders use). */
    fun getUrl(path: String): String = getObjectUrl(path)

    /** The url of a stored object by its path ([getObjectUrl] under the name the asset lists use). */
    fun buildUrl(path: String): String = getObjectUrl(path)
}
