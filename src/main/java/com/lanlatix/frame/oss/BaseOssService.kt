package com.lanlatix.frame.oss

import reporting.ErrorReporter

internal abstract class BaseOssService : IOssService {

    abstract val reporter: ErrorReporter

    /**
     * Forwards to the subclass-supplied reporter.
     */
    fun reportError(objName: String, errorCode: String) {
        reporter.reportError(objName, errorCode)
    }
}
