/*
 * Holds a single AnalyzeExecutorImpl, created lazily on first access to impl.
 */
package com.lanlatix.frame.apm.plugins.uiblock

object AnalyzeExecutor {

    val impl by lazy {
        AnalyzeExecutorImpl()
    }
}
