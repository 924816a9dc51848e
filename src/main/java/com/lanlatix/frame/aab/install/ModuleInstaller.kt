/*
 * Starts an on-demand download of a dynamic module through the Play split-install manager after a
 * series of checks. A call returns silently if the module is installed or already downloading.
 * Otherwise the checks run in turn: app in background, no network, Play services unavailable. Each
 * failed check logs, reports its local ErrorCode to the module and stops. Once a request starts,
 * the task's success listener stores the session id on the module, the failure listener reports
 * errors and a complete listener logs the outcome. Calls on one instance are serialized by
 * @Synchronized.
 */
package com.lanlatix.frame.aab.install

import android.annotation.TargetApi
import android.os.Build
import android.os.SystemClock
import applog.AppLog as LogManager
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.splitinstall.SplitInstallRequest
import applog.ConsoleLogger

/**
 * module下载器
 */
class ModuleInstaller {

    /**
     * 同步发起module下载
     */
    @Synchronized
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun installNow(module: BaseDynamicModule<*>) {

        // Modules that are already installed or downloading get no callback at all, not even
        // onError.
        if (AAB.isInstalled(module) ||
            AAB.isDownloading(module)
        ) {
            return
        }

        // Exceptions thrown before or while starting the request are only logged, and the module's
        // onError is not called for them.
        try {
            val moduleName = module.getModuleName()

            // 下载前置检查
            // 1. 检测app是否在前台
            // 2. 检测网络是否可用
            if (AppManager.isBackGround) {
                (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                    .i("tag_aab_install", "Ready to download dynamic $moduleName fail, app enter background.")
                module.onError(ErrorCode.NOT_FOREGROUND.code)
                return
            }
            if (!isNetworkAvailable()) {
                (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                    .i("tag_aab_install", "Ready to download dynamic $moduleName fail, network is not available.")
                module.onError(ErrorCode.NOT_NETWORK_AVAILABLE.code)
                return
            }

            val context = AAB.context
            // The value -1 never equals ConnectionResult.SUCCESS (0). If the availability query
            // throws, the check below fails and NOT_GOOGLE_SERVICE_AVAILABLE (1002) is reported.
            var result = -1
            try {
                val googleApi = GoogleApiAvailability.getInstance()
                result = googleApi.isGooglePlayServicesAvailable(context)
            } catch (e: Throwable) {
                // 查询失败时视为Google服务不可用
            }
            val isGoogleServiceAvailable = result == ConnectionResult.SUCCESS
            if (!isGoogleServiceAvailable) {
                (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                    .i("tag_aab_install", "Ready to download $moduleName fail, google service is not available.")
                module.onError(ErrorCode.NOT_GOOGLE_SERVICE_AVAILABLE.code)
                return
            }

            (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                .i("tag_aab_install", "Start to download $moduleName")
            SystemClock.elapsedRealtime()
            val request = SplitInstallRequest.newBuilder()
                .addModule(moduleName)
                .build()
            // startInstall returns a task at once and its listeners run later. So installNow
            // returns before the outcome is known, and the lock is not held while the download
            // runs.
            val task = AAB.splitInstallManager.startInstall(request)
            task.addOnSuccessListener(SuccessListener { sessionId ->
                module.installSessionId = sessionId
            })
                .addOnFailureListener(InstallFailureListener(moduleName, module))
                .addOnCompleteListener(
                    OnCompleteListener {
                        (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                            .i("tag_aab_install", "Download $moduleName complete, success: ${it.isSuccessful}")
                    }
                )
        } catch (e: Exception) {
            (if (LogManager.consoleConfig != null) ConsoleLogger() else LogManager.defaultLogger)
                .e("tag_aab_install", "startInstall caught an exception, ", e)
        }
    }
}
