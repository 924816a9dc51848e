package com.lanlatix.frame.aab

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.lanlatix.frame.aab.install.ModuleInstaller
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import applog.Logger

@SuppressLint("StaticFieldLeak")
object AAB {
    private const val TAG = "tag_aab_install"

    /**
     * Created on first use from context, so appContext or application must be set before anything
     * reads this.
     */
    val splitInstallManager: SplitInstallManager by lazy {
        SplitInstallManagerFactory.create(context)
    }
    val installHelper = ModuleInstaller()
    var appContext: Context? = null

    lateinit var application: Application
    /**
     * Prefers appContext when set; otherwise application, which throws if it was never
     * initialised.
     */
    val context: Context
        get() = appContext ?: application

    fun install(module: BaseDynamicModule<*>) {
        installHelper.installNow(module)
    }

    /**
     * A split installed while the app runs is only seen through a fresh package context, so
     * appContext is replaced by one made after the install, with SplitCompat applied to it.
     */
    fun createNewContext() {
        val newContext = context.createPackageContext(context.packageName, 0)
        SplitCompat.install(newContext)
        appContext = newContext
    }

    fun isDownloading(module: BaseDynamicModule<*>): Boolean {
        try {
            // Zero or negative ids mean no session was started, so the session lookup is skipped.
            val task = if (module.installSessionId <= 0) {
                null
            } else {
                splitInstallManager.getSessionState(module.installSessionId)
            }
            // An unfinished lookup counts as downloading; a finished one only if the session reports it
            if (task != null && (!task.isComplete || (task.isSuccessful && task.result.status() == SplitInstallSessionStatus.DOWNLOADING))) {
                return true
            }
        } catch (e: Exception) {
            Logger.error(TAG, "isDownloading caught an exception.", e)
        }
        return false
    }

    fun isInstalled(module: BaseDynamicModule<*>): Boolean {
        // A failed query is logged and treated as nothing installed, so callers see false rather
        // than an exception.
        val installedModules: Set<String> = try {
            splitInstallManager.installedModules
        } catch (e: Exception) {
            Logger.error(TAG, "getInstalledModules caught an exception.", e)
            HashSet()
        }
        return installedModules.contains(module.getModuleName())
    }
}
