/*
 * Decides whether and how to run a Play in-app update once remote config has turned on forced
 * updating. Construction subscribes to the GLOBAL_FORCE_UPDATE config and replays any cached
 * value. Each delivery goes through ConfigUpdateTask, which sets forceUpdate and versionCodes
 * before calling checkUpdate. checkUpdate requests AppUpdateInfo, picks an immediate or flexible
 * flow in a fixed priority order, and registers the install listener, which shows a restart dialog
 * once a download finishes. The activity used to start flows is held weakly, while the restart
 * dialog uses whatever FragmentActivity is on top.
 */
package com.lanlatix.weparty.update

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import applog.Logger
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.R
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.storage.AppPref
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import resource.ResourceUtils
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class UpdateManager : UpdateChecker, GlobalConfigListener {
    /**
     * Created on first use, so the Play update client is not built until checkUpdate or the
     * restart button needs it.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(AppManager.getAppContext())
    }

    /**
     * Weak, so a pending success callback does not keep a finished activity alive; startUpdateFlow
     * does nothing once it is cleared.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Set to true by ConfigUpdateTask; while false, checkUpdate returns before doing anything.
     */
    internal var forceUpdate: Boolean = false
    /**
     * Version codes from remote config; entries build up across deliveries, since nothing in this
     * class removes them.
     */
    internal val versionCodes = mutableSetOf<Int>()

    override fun checkUpdate(activity: FragmentActivity) {

        if (!forceUpdate) return

        this.activityRef = WeakReference(activity)

        // The result arrives asynchronously; the branches below are tried in order and the first
        // match returns.
        val updateInfoTask = appUpdateManager.appUpdateInfo

        updateInfoTask.addOnSuccessListener UpdateTask@{ appUpdate: AppUpdateInfo ->
            Logger.log("tag_update", "check update success, availableVersionCode:${appUpdate.availableVersionCode()}")

            // A finished download takes precedence, so the user is asked to restart rather than
            // offered a new flow.
            if (appUpdate.installStatus() == InstallStatus.DOWNLOADED) {
                showCompleteUpdateDialog()
                return@UpdateTask
            }

            // 继续进行中的立即更新
            if (appUpdate.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(appUpdate, AppUpdateType.IMMEDIATE)
                return@UpdateTask
            }

            // 配置指定版本号强更：
            if (appUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (versionCodes.isNotEmpty()) {
                    // 获取当前应用的版本号
                    var currentVersionCode: Int = AppVersionHolder.versionCode
                    // 0 means not cached yet, so the package manager is queried and the result
                    // cached. If that fails the value stays 0, and any positive configured code
                    // forces the update.
                    if (currentVersionCode == 0) {
                        try {
                            val packageInfo = AppManager.getAppContext().packageManager?.getPackageInfo(
                                AppManager.getAppContext().packageName,
                                0
                            )
                            currentVersionCode = packageInfo?.versionCode ?: 0
                            AppVersionHolder.versionCode = currentVersionCode
                        } catch (e: Exception) {
                            // ignore
                        }
                    }

                    // 检查是否存在比当前版本更大的版本号
                    val needForceUpdate = versionCodes.any { it > currentVersionCode }
                    // Example: current 120 with configured {118, 125} forces an immediate flow,
                    // since 125 > 120; with {118, 120} it falls through to the priority check.
                    if (needForceUpdate) {
                        // isUpdateTypeAllowed is not checked on this path; startUpdateFlow catches
                        // and logs any exception from starting the flow.
                        startUpdateFlow(appUpdate, AppUpdateType.IMMEDIATE)
                        return@UpdateTask
                    }
                }
            }

            // 如果 updatePriority 是 5 且支持 AppUpdateType.IMMEDIATE，执行 IMMEDIATE 流程。
            if (appUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdate.updatePriority() == 5 /*High priority*/ &&
                appUpdate.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdateFlow(appUpdate, AppUpdateType.IMMEDIATE)
                return@UpdateTask
            }

            // 获取 clientVersionStalenessDays
            val staleDays = appUpdate.clientVersionStalenessDays()
            // 检查 AppUpdateType.FLEXIBLE 是否可用，staleDays 为 null 时按 0 处理
            if (appUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (staleDays ?: 0) >= 0 &&
                appUpdate.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                // 7天弹框一次
                val oldTime = AppPref.startFlexUpdateTime
                // min/max keep the interval non-negative even when the stored time is later than
                // now.
                val time = System.currentTimeMillis()

                val minTime = min(oldTime, time)
                val maxTime = max(oldTime, time)
                val days = DateTimeUtils.daysBetween(Date(minTime), Date(maxTime))
                // Example: a last prompt 3 days ago gives days 3, so this returns without touching
                // the stored time; at 7 or more the prompt goes ahead.
                if (days < 7) return@UpdateTask
                // The time is stored before the flow starts, so the 7-day window restarts even if
                // no activity remains to show the flow.
                AppPref.startFlexUpdateTime = System.currentTimeMillis()

                startUpdateFlow(appUpdate, AppUpdateType.FLEXIBLE)
            }
        }.addOnFailureListener(UpdateFailureListener())

        // The same lazily created listener instance is passed on every call that gets past the
        // forceUpdate check, whatever the outcome of the info request.
        appUpdateManager.registerListener(installStateUpdatedListener)
    }

    private val installStateUpdatedListener: InstallStateUpdatedListener by lazy {
        // Catches downloads that finish after checkUpdate's callback has run, such as during a
        // flexible flow.
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showCompleteUpdateDialog()
            }
        }
    }

    private fun showCompleteUpdateDialog() {
        // Uses the current top activity rather than activityRef, so the dialog appears wherever
        // the user is; if the top activity is not a FragmentActivity, nothing is shown.
        val fragmentActivity = AppManager.getTopActivity() as? FragmentActivity
        fragmentActivity?.let {
            val primaryColor = CommonThemeColor.WHITE.value

            // The restart button calls completeUpdate, which installs the downloaded update.
            val dialog = CommonDialog.newInstance(
                null,
                null,
                ResourceUtils.getString(R.string.common_update_downloaded),
                Gravity.CENTER,
                ResourceUtils.getString(R.string.common_restart),
                { appUpdateManager.completeUpdate() },
                true,
                null,
                null,
                true,
                false,
                null,
                false,
                null,
                true,
                primaryColor,
                0,
                null,
                0,
                null,
                0,
                0,
                false,
                0L
            )

            dialog.show(it.supportFragmentManager)
        }
    }

    private fun startUpdateFlow(appUpdate: AppUpdateInfo, appUpdateType: Int) {
        // If the activity has been collected, the flow is skipped without logging.
        activityRef?.get()?.let {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdate, appUpdateType, it, 2001)
            } catch (e: Exception) {
                Logger.logError("tag_update", "startUpdate exp:$e")
            }
        }
    }

    /**
     * Subscribes to future GLOBAL_FORCE_UPDATE values and replays any cached one; both go through
     * ConfigUpdateTask via runOnUiThread.
     */
    init {
        // 远程配置客户端更新版本号
        globalConfigManager.addConfigListener(GlobalConfigType.GLOBAL_FORCE_UPDATE, this)
        globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_FORCE_UPDATE)?.let {
            runOnUiThread(ConfigUpdateTask(this, it))
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        // Other config types are ignored, and each matching delivery schedules a new check.
        if (configType == GlobalConfigType.GLOBAL_FORCE_UPDATE) {
            runOnUiThread(ConfigUpdateTask(this, config))
        }
    }
}
