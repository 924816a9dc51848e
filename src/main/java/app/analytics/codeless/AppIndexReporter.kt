/*
 * Sends the app index only once, and only when settings enable app indexing and the code runs in
 * the main process. The send itself is queued on an executor. Each guarded step first checks
 * FensaTixHandler shielding and reports any Throwable to it instead of throwing.
 */
package app.analytics.codeless

import androidx.media3.ui.SS5s_2
import fensatix.FensaTixHandler
import sdk.CrashShieldConfig
import sdk.ProcessUtils
import sdksupport.AppSettings

class AppIndexReporter(@JvmField val settings: AppSettings?, @JvmField val appId: String) {

    fun reportAppIndex() {
        if (FensaTixHandler.isShielded(AppIndexSender::class.java)) {
            return
        }
        try {
            // Null settings count as disabled.
            val includeUnnamed = settings != null && settings.appIndexingEnabled
            // Stays false if process info is shielded or its lookup throws, which blocks the send.
            var isMainProcess = false
            if (!FensaTixHandler.isShielded(ProcessUtils::class.java)) {
                try {
                    ProcessUtils.ensureInitialized()
                    isMainProcess = ProcessUtils.processInfo.isMainProcess()
                } catch (th: Throwable) {
                    FensaTixHandler.reportCrash(ProcessUtils::class.java, th)
                }
            }

            if (includeUnnamed && isMainProcess) {
                if (FensaTixHandler.isShielded(AppIndexSender)) {
                    return
                }
                try {
                    // only send the app index once
                    if (AppIndexSender.sent) {
                        return
                    }
                    // The flag is set before the task is queued, so a send that fails later is not
                    // retried on a later call.
                    AppIndexSender.sent = true
                    CrashShieldConfig.getExecutor().execute(SS5s_2(appId, 1))
                } catch (th: Throwable) {
                    FensaTixHandler.reportCrash(AppIndexSender, th)
                }
            }
        } catch (th: Throwable) {
            FensaTixHandler.reportCrash(AppIndexSender::class.java, th)
        }
    }
}
