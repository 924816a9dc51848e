package com.lanlatix.frame.oss

import app.common.base.Result2
import app.switchbutton.listener.SwitchListener
import com.lanlatix.frame.oss.data.UploadFile
import ossupload.OssUploadConfig
import reporting.ErrorReporter

internal abstract class BaseOssService : IOssService {

    /**
     * The app's upload settings; they also report each upload's outcome.
     */
    abstract val config: OssUploadConfig

    open val reporter: ErrorReporter
        get() = config

    /**
     * Uploads file and answers its url.
     */
    abstract suspend fun suspendUploadFile(file: UploadFile, listener: SwitchListener?): Result2<String>

    override suspend fun upload(file: UploadFile, listener: SwitchListener?): Result2<String> = suspendUploadFile(file, listener)

    /**
     * Forwards to the subclass-supplied reporter.
     */
    fun reportError(objName: String, errorCode: String) {
        reporter.reportError(objName, errorCode)
    }
}
