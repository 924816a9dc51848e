/*
 * Wraps one on-demand split module: it tracks whether the split is installed, starts its install,
 * turns split install session updates into DownloadListener callbacks, and hands out a service of
 * type T. At construction each instance registers itself in ModuleRegistry and as a listener on
 * the shared split install manager, then keeps only updates for its installSessionId.
 * waitForModuleDownloadFinish suspends through a ModuleInstallWaiter until onComplete or onError
 * reaches the listeners, then posts success or failure to the given live data. getService returns
 * the emptyService placeholder until the split is installed, then swaps in the first ServiceLoader
 * implementation.
 */
package com.lanlatix.frame.aab

import android.util.Log
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.util.AppManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import applog.AppLog
import app.common.base.DownloadError
import app.common.base.Result2
import app.download.callback.DownloadListener
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import resource.ResourceUtils
import service.loader.ServiceLoader

abstract class BaseDynamicModule<T : ServiceProvider<T>>(private val clazz: KClass<T>) : ServiceProvider<T>, DynamicModule {
    /**
     * Supplies the placeholder used before install; its getService must return null, or getService
     * below never tries to load the real implementation.
     */
    abstract fun emptyService(): ServiceProvider<T>?

    var installSessionId = 0
    /**
     * null means not yet asked; isInstalled fills it once from AAB.isInstalled, onComplete sets it
     * to true, and nothing sets it back to false.
     */
    private var installed: Boolean? = null
    private var service: T

    var errorCode = ErrorCode.NO_ERROR.code

    private val allowUserConfirmation = true // 动态模块的用户确认
    private val confirmationRequestCode = -1 // 动态模块的用户确认

    /**
     * Every download callback is fanned out to these; waiters add themselves here and remove
     * themselves after their first result.
     */
    val listeners = SynchronizedList<DownloadListener>()

    init {
        ModuleRegistry.modules[getModuleName()] = this
        // The initial service comes from emptyService(); getService() swaps it for the
        // ServiceLoader result once the module is installed.
        service = emptyService() as T
        // Every module gets every session update from the shared manager, so onStateUpdate has to
        // filter by session id.
        AAB.splitInstallManager.registerListener(this)
    }

    override fun setSessionId(sessionId: Int) {
        this.installSessionId = sessionId
    }

    override fun onStateUpdate(splitInstallSessionState: SplitInstallSessionState) {
        // Updates from other sessions are dropped; installSessionId stays 0 until setSessionId is
        // called.
        if (installSessionId != splitInstallSessionState.sessionId()) {
            return
        }

        // 每次状态更新先重置错误码
        errorCode = 0

        when (splitInstallSessionState.status()) {
            SplitInstallSessionStatus.DOWNLOADING -> {
                // 动态模块开始下载时，获取总下载量 
                val totalBytesToDownload = splitInstallSessionState.totalBytesToDownload()
                // 实时获取下载进度 
                val bytesDownloaded = splitInstallSessionState.bytesDownloaded()
                // Logged in whole kilobytes by integer division, e.g. 1536000 of 3072000 bytes
                // prints 1500/3000; listeners still get raw byte counts.
                AppLog.i("tag_aab_install", "DOWNLOADING...${bytesDownloaded / 1024}/${totalBytesToDownload / 1024}")
                onProgress(bytesDownloaded, totalBytesToDownload)
            }

            SplitInstallSessionStatus.INSTALLED -> {
                AppLog.i("tag_aab_install", "INSTALLED")
                // The new context and resource reset run before onComplete, so listeners and the
                // service lookup in getService see them.
                AAB.createNewContext()

                ResourceUtils.reset(AAB.application)
                onComplete()
            }

            SplitInstallSessionStatus.INSTALLING -> {
                AppLog.i("tag_aab_install", "INSTALLING...")
            }

            SplitInstallSessionStatus.DOWNLOADED -> {
                AppLog.i("tag_aab_install", "DOWNLOADED")
            }

            SplitInstallSessionStatus.FAILED -> {
                // Only a FAILED update stores a code from the state; every other status, CANCELED
                // included, leaves errorCode at the 0 set above.
                errorCode = splitInstallSessionState.errorCode()
                AppLog.i("tag_aab_install", "FAILED, errorCode is $errorCode")
                onError(errorCode)
            }

            SplitInstallSessionStatus.CANCELED -> {
                AppLog.i("tag_aab_install", "CANCELED")
                // 取消处理，同失败
                onError(ErrorCode.CANCEL.code)
            }

            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> { // 用户确认
                // 调起系统确认弹窗
                AppLog.i("tag_aab_install", "REQUIRES_USER_CONFIRMATION")
                // With confirmation disabled or no resolution intent, nothing is launched and no
                // callback is sent, so the session just waits.
                if (allowUserConfirmation && splitInstallSessionState.resolutionIntent() != null) {
                    try {
                        val activity = AppManager.getTopActivity()
                        if (activity != null && confirmationRequestCode != -1) {
                            activity.startIntentSenderForResult(splitInstallSessionState.resolutionIntent()?.intentSender, confirmationRequestCode, null, 0, 0, 0)
                        } else {
                            // Exceptions from starting the confirmation intent are logged and
                            // reported to listeners as a cancel.
                            AAB.context.startIntentSender(splitInstallSessionState.resolutionIntent()!!.intentSender, null, 0, 0, 0)
                        }
                    } catch (e: Exception) {
                        AppLog.e("tag_aab_install", "REQUIRES_USER_CONFIRMATION", e)
                        onError(ErrorCode.CANCEL.code)
                    }
                }
            }

            SplitInstallSessionStatus.PENDING -> {
                AppLog.i("tag_aab_install", "PENDING...")
            }

            SplitInstallSessionStatus.CANCELING -> {
                AppLog.i("tag_aab_install", "CANCELING...")
            }

            SplitInstallSessionStatus.UNKNOWN -> {
                AppLog.i("tag_aab_install", "UNKNOWN")
            }

            else -> {
                // others
                AppLog.i("tag_aab_install", "DEFAULT")
            }
        }
    }

    fun register() {
        // An installed module returns at once, so repeated calls do not request another install.
        if (isInstalled()) {
            return
        }
        AAB.install(this)
    }

    suspend fun waitForModuleDownloadFinish(onceMutableLiveData: SingleEventLiveData<Result2<Any>>) {
        val result = if (isInstalled()) {
            true
        } else {
            suspendCancellableCoroutine<Boolean> {
                // Checked again inside the block in case the install finished between the first
                // check and suspension.
                if (isInstalled()) {
                    if (it.isActive) it.resume(true)
                } else {
                    val listener = ModuleInstallWaiter(it, this@BaseDynamicModule)

                    // The waiter is in place before register starts the install, and a cancelled
                    // coroutine takes it back out so it does not linger.
                    listeners.add(listener)
                    it.invokeOnCancellation { listeners.remove(listener) }
                    register()
                }
            }
        }

        // true comes from onComplete, false from onError, which also covers cancels and failed
        // confirmation launches.
        if (result) {
            onceMutableLiveData.postValue(Result2.Success(Unit))
        } else {
            onceMutableLiveData.postValue(Result2.Failed(DownloadError()))
        }
    }

    override fun onComplete() {
        // Setting installed first lets getService pass its isInstalled check and load the real
        // service before waiters resume.
        installed = true
        getService()
        // forEach runs on a snapshot, so waiters may remove themselves while being told.
        listeners.forEach { it.onComplete() }
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        listeners.forEach { it.onProgress(progressBytes, totalBytes) }
    }

    override fun onError(errorCode: Int) {
        listeners.forEach { it.onError(errorCode) }
    }

    fun isInstalled(): Boolean {
        if (installed != null) return installed!!

        installed = AAB.isInstalled(this)
        return installed!!
    }

    override fun getService(): T {
        // Loads only once installed and while the current service still reports null, as the
        // placeholder does; after a successful swap this block is skipped.
        if (isInstalled() && service.getService() == null) {
            try {
                // Only the first implementation found is used, and what is stored is its
                // getService() result; a null there keeps the placeholder.
                val t = ServiceLoader.load<T>(clazz.java).firstOrNull()
                if (t == null) {
                    Log.i("tag_aab_init", "service:${clazz.simpleName} impl not found")
                } else {
                    val newService = t.getService()
                    if (newService != null) {
                        service = newService as T
                    }
                }
            } catch (e: Exception) {
                // A failed lookup is logged and the placeholder returned; the next call tries
                // again.
                Log.e("tag_aab", "service:${clazz.simpleName} init error:$e")
            }
        }
        return service
    }
}
