/*
 * Runs app startup work from a fragment with no UI of its own, which is attached to an activity.
 * onCreate starts three coroutines on the fragment's lifecycle scope, and each moves its work to
 * the thread-pool dispatcher. The first runs at once and sets up account-bound reporting and room
 * data. The second, after two seconds, refreshes config, wallet, level, couple, game and message
 * state. The third, after three seconds, toggles and initializes feature modules, then returns to
 * the UI dispatcher to preload WebView when the main queue is idle. The lazy view-model fields are
 * shared by these batches and resolve to null when the host activity is not ready.
 */
package com.lanlatix.weparty.ui

import activityext.isActivityReady
import app.anchor.reply.AnchorMessageSource
import app.common.base.lazyNone
import applog.Logger.Companion.logError
import applog.Logger.Companion.logInfo
import app.family.repo.FamilyRepository
import conversation.MessageConversationView
import roomattr.RoomAttrViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.statistics.FirebaseReporter
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.call.CallModule
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.skin.SkinModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.stat.manager.serveReportManager
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import com.lanlatix.weparty.webview.stat.PreloadWebViewStatEvent
import com.lanlatix.weparty.webview.webService
import com.lanlatix.weparty.webview.util.LowResourceCheck
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.Firebase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动时处理业务
 */
internal class MainStartUpFragment : BaseFragment() {

    /**
     * Built on first read, which happens inside importantLoad on a pool thread. It stays null when
     * the activity is absent or not ready, and the setInitialized call is then skipped.
     */
    private val roomAttrViewModel: RoomAttrViewModel? by lazyNone {
        if (activity?.isActivityReady() == true) RoomModule.createRoomObserver(requireActivity()) else null
    }

    private val familyInfoViewModel: FamilyRepository? by lazyNone {
        if (activity?.isActivityReady() == true) FamilyModule.observeFamilyMembers(requireActivity()) else null
    }

    /**
     * First read in minorLoad and read again in otherLoad, so both batches share one instance or
     * both get null.
     */
    private val messageViewModel: MessageConversationView? by lazyNone {
        if (activity?.isActivityReady() == true) MessageModule.createMessageView(requireActivity()) else null
    }

    private val anchorViewModel: AnchorMessageSource? by lazyNone {
        if (activity?.isActivityReady() == true) AnchorModule.observeAnchorState(requireActivity()) else null
    }

    companion object launcher {

        private const val TAG = "StartUpFragment"

        @JvmStatic
        fun inject(activity: BaseActivity) {
            attachFragment(activity)
        }

        /**
         * Attaches at most one instance per activity because of the tag lookup.
         * executePendingTransactions applies the add right away, so a second call made just after
         * still finds the tag. commitAllowingStateLoss lets the add go through even after the
         * activity has saved its state.
         */
        fun attachFragment(activity: BaseActivity) {
            val fm = activity.supportFragmentManager
            if (fm.findFragmentByTag(TAG) == null) {
                fm.beginTransaction().apply {
                    add(MainStartUpFragment(), TAG)
                    commitAllowingStateLoss()
                }
                fm.executePendingTransactions()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logInfo(TAG, "$TAG.onCreate()", null)
        // The three launches run concurrently. Their delays count from onCreate, not from the end
        // of the previous batch. Destroying the fragment cancels any batch still waiting in its
        // delay.
        lifecycleScope.launch {
            importantTask()
        }
        lifecycleScope.launch {
            delay(2 * 1000)
            minorTask()
        }
        lifecycleScope.launch {
            delay(3 * 1000)
            otherTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo(TAG, "$TAG.onDestroy()", null)
    }

    /**
     * 重要任务
     */
    private suspend fun importantTask() {
        withContext(Dispatcher.threadPoolDispatcher) { importantLoad() }
    }

    private fun importantLoad() {
        SystemClock.elapsedRealtime()
        // 登录成功， 初始化监听
        if (AccountModule.isLoggedIn()) {
            // This block runs only for a logged-in user, because it needs the account uid for the
            // analytics and crash-report identities.
            AttributionModule.flush()
            val uid = AccountModule.uid
            FirebaseReporter.firebaseAnalytics.value.setUserId(uid.toString())
            val crashlytics = Firebase.crashlytics
            crashlytics.setUserId(AccountModule.uid.toString())
            crashlytics.setCustomKeys {
                key("uid", AccountModule.uid)
                // Falls back to 0 when no self profile is available yet.
                key("shortId", ProfileModule.getSelfInfo()?.shortId ?: 0L)
                key("BuildType", "release")
                key("IS_RELEASE", true)
            }
            ShareModule.reset()
            getPushService().fetchPushToken()
            serveReportManager.reportFirebaseAppInstanceId()
            ProfileModule.reportPhoneModel(FromScene.STARTUP.scene)
        }
        // Runs whether or not the user is logged in.
        App.instance.logService.flush()
        // RoomModule.init comes before the ready flag, so observers of roomAttrViewModel see the
        // room as initialized only after the init has run.
        RoomModule.init()
        // 房间数据准备完成
        roomAttrViewModel?.setInitialized(true)
    }

    /**
     * 次要任务
     */
    private suspend fun minorTask() {
        withContext(Dispatcher.threadPoolDispatcher) { minorLoad() }
    }

    private fun minorLoad() {
        SystemClock.elapsedRealtime()
        // Wallet, level and couple state are each cleared before being refreshed, and all of this
        // runs sequentially on one pool thread.
        globalConfigManager.setRefreshEnabled()
        webService.loadConfig()
        WalletModule.init()
        WalletModule.reset()
        WalletModule.refresh()
        LevelModule.resetLevel()
        LevelModule.refreshLevel()
        CoupleModule.clearCoupleCache()
        CoupleModule.refreshCoupleStatus()
        GameModule.init()
        messageViewModel?.refreshConversations()
        messageViewModel?.clearUnread()
        ProfileModule.clearCache()
    }

    /**
     * 其他任务
     */
    private suspend fun otherTask() {
        // The module work runs off the main thread. The preload then moves to the UI dispatcher
        // because a WebView has to be created on the main thread.
        withContext(Dispatcher.threadPoolDispatcher) { otherLoad() }
        withContext(Dispatcher.uiDispatcher) { preloadWebView() }
    }

    private fun otherLoad() {
        SystemClock.elapsedRealtime()
        GiftModule.setGiftAnimationEnabled(true)
        BackpackModule.refresh()
        EmotionModule.setEmotionEnabled(true)
        MedalModule.init()
        BrileLioModule.init()
        OperationModule.init()
        OperationModule.clearCache()
        SkinModule.setEnabled(true)
        CallModule.releaseCall()
        familyInfoViewModel?.clear()
        messageViewModel?.markRead()
        anchorViewModel?.clearMessages()
    }

    private fun preloadWebView() {
        // Guard for callers on another thread: the call is reposted to the main looper so the idle
        // handler lands on the main queue.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { preloadWebView() }
            return
        }
        // Runs only when the main queue has no pending messages. Every path returns false, so the
        // handler is removed after its first run.
        Looper.myQueue().addIdleHandler {
            val startMs = System.currentTimeMillis()
            val lowResourceDevice = LowResourceCheck.lowResourceDevice
            // Only devices flagged as low-resource do any preload work; other devices skip both
            // steps.
            if (lowResourceDevice) {
                val start = System.currentTimeMillis()
                WebSettings.getDefaultUserAgent(AppManager.getAppContext())
                val duration = System.currentTimeMillis() - start
                WebLocalService.totalPreloadCount = WebLocalService.totalPreloadCount + 1
                // A user-agent lookup over 120 ms counts as unusual. For example, a 150 ms lookup
                // raises both the total and the unusual counters, while an 80 ms lookup raises
                // only the total.
                if (duration > 120){
                    WebLocalService.totalPreloadUnusualCount = WebLocalService.totalPreloadUnusualCount + 1
                }
                PreloadWebViewStatEvent(PreloadWebViewStatEvent.Preload.SETTING).apply {
                    durationParam.value = duration
                }.report()
            }
            // Limits the time spent on the main thread. If the user-agent step alone took, say,
            // 130 ms, WebView creation is skipped for this launch.
            if (System.currentTimeMillis() - startMs > 120) return@addIdleHandler false
            // Stops if the fragment is detached or no longer usable by the time the queue is idle.
            if (!isFragmentReady()) return@addIdleHandler false
            try {
                if (lowResourceDevice) {
                    val start = System.currentTimeMillis()
                    // A WebView is built and destroyed immediately. Only the time this takes is
                    // kept, and it is reported as the CREATE stat.
                    WebView(AppManager.getAppContext()).destroy()
                    val duration = System.currentTimeMillis() - start
                    PreloadWebViewStatEvent(PreloadWebViewStatEvent.Preload.CREATE).apply {
                        durationParam.value = duration
                    }.report()
                }
            } catch (e: Exception) {
                // Failures are only logged, so the handler still reaches the false return below
                // and is removed.
                logError("PreloadWebViewHelper", "preloadWebView is error:${e.message}", null)
            }
            return@addIdleHandler false
        }
    }
}
