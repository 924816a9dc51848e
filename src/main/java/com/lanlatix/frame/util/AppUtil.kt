/*
 * Tracks the app's activities through lifecycle callbacks registered in init and forwards every
 * event to the registered ActivityLifecycleListener objects. It keeps a list of resumed
 * activities, a set of keys for started activities that drives the background flag, a count of
 * created activities and a list of their class names. findCurrentActivity picks the current
 * activity from that state in a fixed order of fallbacks. init must run before getAppContext,
 * getApplication, launchIntent or restartApp, because they read lateinit fields. Uncaught
 * exceptions reach the added handlers only after installExceptionHandler is called.
 */
package com.lanlatix.frame.util

import com.lanlatix.frame.data.collections.SynchronizedList
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.system.exitProcess

object AppUtil {

    private lateinit var application: Application
    private var applicationContext: Context? = null
    private lateinit var appContext: Context
    /**
     * Holds activities between onActivityResumed and onActivityPaused, so its last entry is the
     * most recently resumed one still in front; access is guarded by synchronizing on the list
     * itself.
     */
    private val activityStack = ArrayList<Activity>()
    private val activityClassNames = ArrayList<String>()
    private var activityRef: WeakReference<Activity>? = null
    private var currentActivity: Activity? = null
    private var lastResumedActivity: Activity? = null

    /**
     * Holds activityKeyOf keys for activities between started and stopped; an empty set means no
     * activity is visible.
     */
    private val startedActivities = HashSet<String>()
    /**
     * Starts as true so that the first onActivityStarted flips it and dispatches checkAppConfig.
     */
    private var background = true
    private val lifecycleCallbacks = SynchronizedList<ActivityLifecycleListener>()
    /**
     * Backed by a ConcurrentHashMap, so adding the same handler twice keeps one entry and handlers
     * may be added while a dispatch is iterating.
     */
    private val uncaughtHandlers = Collections.newSetFromMap<Thread.UncaughtExceptionHandler>(ConcurrentHashMap())
    private var activityCount: Int = 0

    fun installExceptionHandler() {
        // Replaces whatever default handler was set before, so only handlers added through
        // addUncaughtHandler see the exception.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            dispatchUncaughtException(t, e)
        }
    }

    fun dispatchUncaughtException(t: Thread, e: Throwable) {
        // 依次交给所有已注册的 handler
        uncaughtHandlers.forEach { h ->
            h.uncaughtException(t, e)
        }
    }

    fun addUncaughtHandler(h: Thread.UncaughtExceptionHandler) {
        uncaughtHandlers.add(h)
    }

    fun init(application: Application) {
        this.appContext = application
        this.applicationContext = application
        setApplication(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                activityRef = WeakReference(activity)
                activityCount = activityCount + 1
                lifecycleCallbacks.dispatch {
                    it.onActivityCreated(activity, bundle)
                }
                // Two live instances of one class add the same name twice, and the remove in
                // onActivityDestroyed takes out only one occurrence.
                activityClassNames.add(activity.componentName.className)
            }

            override fun onActivityStarted(activity: Activity) {
                // The key includes the identity hash, so two instances of one class count
                // separately, for example "a.Main@1f" and "a.Main@2c".
                startedActivities.add(activityKeyOf(activity))
                lifecycleCallbacks.dispatch { it.onActivityStarted(activity) }
                // Regardless of scenario, when there is an activity on the screen, the background is false
                if (isBackground) {
                    isBackground = false
                    lifecycleCallbacks.dispatch {
                        it.checkAppConfig()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // 记录最近一次 onResumed 的页面
                setResumedActivity(activity)

                lifecycleCallbacks.dispatch { it.onActivityResumed(activity) }
                synchronized(activityStack) {
                    activityStack.add(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                lifecycleCallbacks.dispatch {
                    it.onActivitySaveInstanceState(activity, bundle)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                lifecycleCallbacks.dispatch {
                    it.onActivityPaused(activity)
                }
                synchronized(activityStack) {
                    activityStack.remove(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                lifecycleCallbacks.dispatch {
                    it.onActivityStopped(activity)
                }
                startedActivities.remove(activityKeyOf(activity))
                // When there is no activity on the screen, the background is true
                if (startedActivities.size == 0) {
                    isBackground = true
                    lifecycleCallbacks.dispatch {
                        it.onAppStart()
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount = activityCount - 1
                lifecycleCallbacks.dispatch {
                    it.onActivityDestroyed(activity)
                }
                // Because onActivityPaused removes entries, the list is normally empty here unless
                // another activity is still resumed.
                if (activityStack.isEmpty()) {
                    setResumedActivity(null)
                    activityRef = null
                }
                activityClassNames.remove(activity.componentName.className)
            }
        })
    }

    fun restartApp() {
        val intent = launchIntent
        val pendingIntent = PendingIntent.getActivity(
            getAppContext(), 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val service = getAppContext().getSystemService(Context.ALARM_SERVICE)
        val alarmManager = service as AlarmManager
        // This indexed assignment calls AlarmManager.set with wall-clock RTC time, so the launch
        // intent fires about 500 ms after the process exits.
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 500] = pendingIntent
        exitProcess(0)
    }

    fun findCurrentActivity(): Activity? {
        // 先给空让后续赋值
        var target: Activity? = null
        // 优先：当前页面栈顶
        synchronized(activityStack) {
            // The last element is the most recently resumed activity that has not yet paused.
            target = if (activityStack.isNotEmpty()) activityStack[activityStack.size - 1] else null
        }
        // 次优：最近一次 onResumed 的页面
        if (target == null) target = lastResumedActivity
        // 兜底：弱引用（可能是最近创建的）
        if (target == null) target = activityRef?.get()
        // Caches the result for getCurrentActivity, which returns this value unchanged until
        // findCurrentActivity runs again.
        currentActivity = target
        return target
    }

    fun addLifecycleCallback(callback: ActivityLifecycleListener) {
        lifecycleCallbacks.add(callback)
    }

    fun removeLifecycleCallback(callback: ActivityLifecycleListener) {
        lifecycleCallbacks.remove(callback)
    }

    fun activityKeyOf(activity: Activity?): String {
        return when (activity) {
            // A null activity maps to an empty key.
            null -> ""
            else -> activity.javaClass.name + "@" + Integer.toHexString(activity.hashCode())

        }
    }

    val launchIntent: Intent
        /**
         * 获取启动该应用的默认intent
         *
         * @throws IllegalStateException 找不到默认 intent 时
         */
        get() {
            val pkg = getAppContext().packageName
            val pm = getAppContext().packageManager
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and that case is turned into an exception here.
            val launchIntent = pm.getLaunchIntentForPackage(pkg) ?: throw IllegalStateException(
                "Unable to determine default activity for " + pkg
                        + ". Does an activity specify the DEFAULT category in its intent filter?"
            )
            return launchIntent
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSystemService2(name: String): T? {
        // The cast to T is unchecked, so a wrong T fails with ClassCastException at the caller's
        // use of the result, not here.
        return getAppContext().getSystemService(name) as T?
    }

    fun getAppContext(): Context {
        // Throws UninitializedPropertyAccessException if neither init nor setAppContext has run.
        return appContext
    }

    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    fun getApplication(): Application {
        return application
    }

    fun setApplication(application: Application) {
        this.application = application
    }

    fun getApplicationContext(): Context? {
        return applicationContext
    }

    fun getActivityClassNames(): ArrayList<String> {
        // Returns the live list rather than a copy, so any change a caller makes alters the
        // tracked names.
        return activityClassNames
    }

    fun setResumedActivity(a: Activity?) {
        lastResumedActivity = a
    }

    var isBackground: Boolean
        get() = background
        set(background) {
            AppUtil.background = background
        }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    /**
     * 获取当前 Activity 的类名，取不到时返回空字符串
     */
    fun getCurrentActivityName(): String {
        // Going through findCurrentActivity also refreshes the cached currentActivity.
        var className = findCurrentActivity()?.componentName?.className ?: ""
        return className
    }
}
