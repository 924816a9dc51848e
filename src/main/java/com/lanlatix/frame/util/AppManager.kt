package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import com.lanlatix.weparty.App
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.system.exitProcess

/**
 * 项目主要功能: App相关管理类
 */
@SuppressLint("StaticFieldLeak")
object AppManager {

    //- Application
    lateinit var appInstance: App

    // The application is the instance App.onCreate stores in appInstance.
    private val application: App
        get() = appInstance

    // Property forms of the getters below, as callers read them.
    val appContext: App
        @JvmName("appContext") get() = appInstance

    val app: App
        @JvmName("app") get() = appInstance

    val context: Context
        @JvmName("context") get() = appInstance

    val topActivity: Activity?
        @JvmName("topActivity") get() = getTopActivity()

    /**
     * The application context, or null before App.onCreate has stored the instance.
     */
    val androidCtx: Context?
        get() = if (::appInstance.isInitialized) appInstance else null

    private val activityStack = ArrayList<Activity>()
    val activityTags = ArrayList<String>()
    private val activityTagSet = HashSet<String>()

    private var weakActivity: WeakReference<Activity>? = null
    var lastActivity: Activity? = null
    var currentActivity: Activity? = null

    // True while the app is in the background (what its readers take it for: push notices, stat reports).
    val enabled: Boolean
        get() = isBackGround

    init {
        Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
    }

    // AppUtil is fed by the activity lifecycle callbacks; listeners go to its list.
    fun addCallback(callback: ActivityLifecycleListener) {
        AppUtil.addLifecycleCallback(callback)
    }

    fun removeCallback(callback: ActivityLifecycleListener) {
        AppUtil.removeLifecycleCallback(callback)
    }

    /**
     * True while no activity of the app is started, as AppUtil's lifecycle tracking counts them.
     */
    val isBackGround: Boolean
        get() = AppUtil.isBackground

    fun getAppContext(): Context = appContext

    fun getContext(): Context = appContext

    fun getTopActivity(): Activity? {
        // The stack is read under its own lock. When it is empty, the lookup falls back to
        // lastActivity and then to the weak reference, so this may return null.
        return synchronized(activityStack) {
            activityStack.lastOrNull()
        } ?: lastActivity ?: weakActivity?.get() ?: AppUtil.findCurrentActivity()
    }

    fun getSystemService2(serviceName: String) = appContext.getSystemService(serviceName)

    /**
     * The system service of that name, or null; T is the service class the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSystemService(serviceName: String): T? = getSystemService2(serviceName) as T?

    fun getApplication(): Application = application

    /** 重启App */
    fun restartApp() {
        // When no launch intent exists, this throws before any alarm is set or the process exits.
        val packageName: String = appContext.packageName
        val intent = appContext.packageManager.getLaunchIntentForPackage(packageName)
            ?: throw IllegalStateException(
                "Unable to determine default activity for $packageName. " + "Does an activity specify the DEFAULT category in its intent filter?",
            )
        // FLAG_CANCEL_CURRENT replaces any pending intent still left from an earlier restart. The
        // immutable flag is required for PendingIntent creation on newer SDKs.
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
        )
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires 500 ms from now on the wall clock. RTC does not wake the device, so a
        // sleeping device restarts only once it wakes.
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 500] = pendingIntent

        // kill 当前app进程，AlarmManager会在一段时间后重启应用
        exitProcess(0)// 关闭当前进程
    }

    /* 获取单个activity的标识 */
    fun getActivityIdentity(activity: Activity?): String {
        if (activity == null) return ""
        // The identity combines the class name with the hex identity hash. Two live instances of
        // one Activity class therefore get different strings, while a null activity maps to an
        // empty string.
        return activity.javaClass.name + "@" + Integer.toHexString(activity.hashCode())
    }
}
