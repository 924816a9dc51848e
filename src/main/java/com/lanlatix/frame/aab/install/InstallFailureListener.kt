/*
 * Handles a failed split-install start for one module. It logs the failure, reports an error code
 * to the module's onError and, on a session-limit error, tries to cancel the module's earlier
 * session. ModuleInstaller attaches one instance to each startInstall task. The session id it
 * cancels is the one a SuccessListener stored on the module from an earlier successful start.
 */
package com.lanlatix.frame.aab.install

import applog.AppLog as LogManager
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.ErrorCode
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.splitinstall.SplitInstallException
import applog.ConsoleLogger

/**
 * 下载模块失败时的回调
 */
internal class InstallFailureListener(
    private val featureName: String,
    private val module: BaseDynamicModule<*>
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Only a SplitInstallException carries a library error code. Any other exception is
        // reported as NOT_SPLIT_INSTALL_EXCEPTION (1003).
        if (e is SplitInstallException) {
            val errorCode = e.errorCode
            (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                .e("tag_aab_install", "Downloading $featureName fail, the errorCode is $errorCode", e)
            // The cancel request is sent before onError is called, so the earlier session is
            // already being released when the module reacts.
            handleException(e)
            module.onError(errorCode)
        } else {
            (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                .e("tag_aab_install", "Downloading $featureName fail, not SplitInstallException.", e)
            module.onError(ErrorCode.NOT_SPLIT_INSTALL_EXCEPTION.code)
        }
    }

    private fun handleException(e: SplitInstallException) {
        if (e.errorCode == ErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED.code) {
            // 尝试释放之前的session
            try {
                val sessionId = module.installSessionId
                // Only a positive stored id is cancelled. An exception from cancelInstall is
                // caught and logged, so onError still runs afterwards.
                if (sessionId > 0) {
                    AAB.splitInstallManager.cancelInstall(sessionId)
                }
            } catch (e: Exception) {
                (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                    .e("tag_aab_install", "cancelInstall caught an exception, ", e)
            }
        }
    }
}
