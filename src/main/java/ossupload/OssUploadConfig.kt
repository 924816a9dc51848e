package ossupload

import reporting.ErrorReporter

/**
 * The app's settings for the upload service; it is also the service's error reporter: a failed
 * upload (non-empty error code) is passed to onUploadFailed.
 */
abstract class OssUploadConfig : ErrorReporter {

    open fun onUploadFailed(objName: String, errCode: String) {}

    override fun reportError(objName: String, errorCode: String) {
        if (errorCode.isNotEmpty()) onUploadFailed(objName, errorCode)
    }
}
