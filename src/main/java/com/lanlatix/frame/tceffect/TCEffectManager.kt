/*
 * Sets up licences for the TCMediaX and TXLiveBase SDKs and keeps retrying the effect licence
 * until it succeeds. init stores the config, starts a background purge of old SDK log files,
 * requests the effect licence through applyLicense, then sets the live licence and a network-time
 * listener. applyLicense picks a licence URL, may swap its host for a configured backup host, and
 * passes licenseCallback to the SDK. The callback reports a stat event, clears licenseInProgress
 * and, on failure, calls applyLicense again, either at once or after a delay; licenseInProgress,
 * retryCount and backupHostIndex carry state across attempts.
 */
package com.lanlatix.frame.tceffect

import applog.ConsoleLogger
import applog.AppLog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.tceffect.stat.TCEffectStatEvent
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.profile.viewmodel.StringListTypeToken
import com.lanlatix.weparty.effect.VideoLicenseConfig
import com.tencent.rtmp.TXLiveBase
import com.tencent.tcmediax.api.ILicenseCallback
import com.tencent.tcmediax.api.TCMediaXBase
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object TCEffectManager {

    var config: VideoLicenseConfig? = null
        private set

    /**
     * Becomes true only in a successful licence callback; volatile so readers on other threads see
     * the change.
     */
    @Volatile
    var licensed: Boolean = false
        private set

    /**
     * Makes applyLicense return early while a request awaits its callback, so two setLicense calls
     * never overlap through this path.
     */
    @Volatile
    private var licenseInProgress: Boolean = false

    /**
     * Counts failed callbacks and is never reset, so only the first three failures retry at once.
     */
    private var retryCount: Int = 0

    fun init(config: VideoLicenseConfig) {
        this.config = config
        TCMediaXBase.getInstance().setLogEnable(AppManager.appContext, config.enabled)
        val scope = CoroutineScope(Dispatcher.threadPoolDispatcher)
        scope.launch {
            try {
                // Cleanup runs on the thread pool and does not block the licence calls below; any
                // exception is only logged.
                val logDir = AppManager.appContext.getExternalFilesDir("TCMediaXLog")
                val files = logDir?.listFiles()
                if (files != null) {
                    val now = System.currentTimeMillis()
                    val expireThreshold = now - TimeUnit.DAYS.toMillis(3)
                    val loggerTime = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    var deleted = 0
                    for (file in files) {
                        if (!file.isFile) continue
                        val fileName = file.name
                        // A date is taken from the text between the first underscore and the last
                        // dot; names without both, or with an unparsable date, fall back to the
                        // file's modification time.
                        val start = fileName.indexOf('_')
                        val end = fileName.lastIndexOf('.')
                        var lastModifyTs: Long? = null
                        if (start > -1 && end > start) {
                            val dateStr = fileName.substring(start + 1, end)
                            lastModifyTs = try {
                                loggerTime.parse(dateStr)?.time
                            } catch (e: Exception) {
                                null
                            }
                        }
                        if (lastModifyTs == null) {
                            lastModifyTs = file.lastModified()
                        }

                        // Files older than now minus 3 days (259,200,000 ms) are deleted; only
                        // successful deletes are counted.
                        if (lastModifyTs < expireThreshold && file.delete()) {
                            deleted++
                        }
                    }

                    if (deleted > 0) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                            .i("TCEffectManager", "clearOldTCMediaXLogFiles, keepDays:3, deleteCount:$deleted")
                    }
                }
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .e("TCEffectManager", "clearOldTCMediaXLogFiles error:$e", null)
            }
        }
        applyLicense()
        // The live licence always uses the first configured URL without a host swap, or null when
        // the list is null or empty.
        TXLiveBase.getInstance().setLicence(
            AppManager.appContext,
            config.licenseUrls?.getOrNull(0),
            config.licenseToken
        )
        // The listener is set before the first update so a failed sync is retried.
        TXLiveBase.setListener(NetworkTimeListener())
        TXLiveBase.updateNetworkTime()
    }

    /**
     * Walks the URL list in order. With two URLs the first call uses index 0, the second index 1,
     * and later calls pick a random entry.
     */
    private var backupHostIndex: Int = 0

    private fun applyLicense() {
        val config = config ?: return
        if (licenseInProgress) return

        licenseInProgress = true
        val mediaX = TCMediaXBase.getInstance()

        val defaultUrl = config.licenseUrls.let {
            if (it == null || it.isEmpty()) null else it
        }?.let { list ->
            backupHostIndex.let { i ->
                if (i >= list.size) list.random() else list[backupHostIndex++]
            }
        }
        // 尝试替换url中的host
        val targetUrl = defaultUrl?.let urlBlock@{ url ->
            // 取配置第一条
            val hosts = this.config?.let { globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_BACKUP_HOST) }?.getOrNull(0)?.let {
                try {
                    gson.fromJson<List<String>?>(it, StringListTypeToken().type)
                } catch (e: Exception) {
                    (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                        .e("tag_gson", "froJsonErrorNull, e:$e", null)
                    null
                }
            }
            // hosts is the first GLOBAL_BACKUP_HOST value parsed as a JSON string list; a missing,
            // unparsable or empty list keeps the chosen URL.
            if (hosts.isNullOrEmpty()) return@urlBlock url
            val host = try {
                val host = URI(url).host
                val randomUrl = hosts.random()
                if (host != randomUrl) {
                    // Replaces every occurrence of the host text in the URL. Any exception here,
                    // such as an unparsable URL, keeps the original URL.
                    url.replace(host, randomUrl)
                } else {
                    url
                }
            } catch (e: Exception) {
                url
            }
            host
        } ?: defaultUrl

        mediaX.setLicense(
            AppManager.appContext,
            targetUrl,
            config.licenseToken,
            licenseCallback.value
        )
    }

    private fun retrySetLicense() {
        val scope = CoroutineScope(Dispatcher.threadPoolDispatcher)
        scope.launch {
            applyLicense()
        }
    }

    private val retrySetLicenseRunnable = lazy {
        Runnable { retrySetLicense() }
    }

    /**
     * Lazy, so every licence request reuses one callback instance.
     */
    private val licenseCallback = lazy {
        object : ILicenseCallback {
            override fun onResult(errCode: Int, msg: String) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                    .i("TCEffectManager", "setLicenseCallback, errCode:$errCode, msg:$msg")
                TCEffectStatEvent(TCEffectStatEvent.Action.INIT)
                    .apply {
                        code.set(errCode)
                        error.set(if (errCode != 0) msg else null)
                    }.report()

                // Cleared before retrying, or the nested applyLicense would return at once.
                licenseInProgress = false

                if (errCode == 0) {
                    licensed = true
                } else {
                    // Failures one to three retry immediately; from the fourth on, each failure
                    // schedules another attempt 30 seconds later on the UI thread, which then
                    // hands the work to the thread pool.
                    retryCount++
                    if (retryCount <= 3) {
                        applyLicense()
                    } else {
                        retrySetLicenseRunnable.value.let { runnable ->
                            postToUiThreadDelayed(runnable, 30_000)
                        }
                    }
                }
            }
        }
    }
}
