/*
 * Wraps Android runtime-permission handling: a synchronous check, an Rx-based request through
 * PermissionRequester with follow-up dialogs, navigation to system settings pages, and a coroutine
 * bridge. requestPermissionWithRetry subscribes to per-permission results and either reports
 * straight to the callback or shows a CommonDialog whose action re-requests the permission or
 * opens the app's details settings. getPermissions moves to the UI dispatcher and suspends until
 * the requester emits, turning the Boolean into a Result. The retry count is passed in by the
 * caller and is only compared here, never incremented.
 */
package com.lanlatix.frame.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import applog.Logger
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppManager
import androidx.core.content.ContextCompat as SelfPermissionCompat
import java.util.Objects
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.common.base.Result2 as Result
import io.reactivex.rxjava3.core.Observable

object PermissionUtils {
    /**
     * 创建权限请求器
     */
    fun createRequester(activity: FragmentActivity): PermissionRequester {
        return PermissionRequester(activity)
    }

    /**
     * 检查权限是否有被授予
     * @param permissions 权限名称列表, "android.permission.ACCESS_FINE_LOCATION"...
     */
    fun checkPermissions(context: Context, vararg permissions: String): Boolean {
        // Below API 23 permissions are granted at install time, so the check passes; an empty list
        // also counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions.isEmpty()) return true
        permissions.forEach {
            // Empty names are skipped instead of failing the check, and the first permission not
            // granted ends the loop with false.
            if (it.isNotEmpty() && SelfPermissionCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 请求权限
     * @param activity
     * @param permission 权限
     * @param tip 没有授权时候显示的tip
     * @param callback 回调(是否有授权，是否达到拒绝请求上限)
     */
    @SuppressLint("CheckResult")
    fun requestPermissionWithRetry(
        activity: FragmentActivity,
        permission: String,
        tip: String,
        retryCount: Int,
        callback: (Boolean, Boolean) -> Unit
    ) {
        val requester = createRequester(activity)
        // The single TRIGGER emission starts one request for this one permission, and each
        // PermissionResult then reaches the subscriber below.
        val permissionResults = PermissionRequester.requestEach(
            requester,
            Observable.just(PermissionRequester.TRIGGER),
            arrayOf(permission)
        )
        // If requestEach returned null this throws a NullPointerException with the given message
        // before anything is subscribed.
        Objects.requireNonNull(permissionResults, "source is null")
        permissionResults.subscribe { permissionResult: PermissionResult ->
            val name = permissionResult.name
            when {
                permissionResult.granted -> callback(true, false)
                // 可再次请求系统弹窗
                permissionResult.permanentlyDenied -> {
                    Logger.log("tag_permission", "$name is denied without ask never again", null)
                    // The limit is inclusive: retryCount 3 reports (false, true) at once with no
                    // dialog, while 2 still shows the dialog.
                    if (retryCount >= 3) {
                        callback(false, true)
                    } else {
                        // The first lambda passed to the dialog issues a fresh request and the
                        // second reports (false, false); tip is the only text shown.
                        CommonDialog.newInstance(
                            null, null, tip, 17, null,
                            {
                                createRequester(activity).apply {
                                    // A new requester is created for the retry, and its Boolean is
                                    // forwarded with the limit flag always false.
                                    request(name).subscribe { result: Boolean ->
                                        if (result) {
                                            callback(true, false)
                                        } else {
                                            Logger.log(
                                                "tag_permission",
                                                "retry $name is denied",
                                                null
                                            )
                                            callback(false, false)
                                        }
                                    }
                                }
                            },
                            true, null,
                            {
                                callback(false, false)
                            },
                            true, false, null, false, null, true,
                            CommonThemeColor.WHITE.value,
                            0, null, 0, null, 0, 0, false, 0L
                        ).show(activity.supportFragmentManager)
                    }
                }

                else -> {
                    // Same inclusive limit of 3 as the other branch, applied when the result is
                    // neither granted nor permanentlyDenied.
                    if (retryCount >= 3) {
                        callback(false, true)
                    } else {
                        Logger.log("tag_permission", "$name is denied with ask never again", null)
                        CommonDialog.newInstance(
                            null, null, tip, 17, null,
                            {
                                // 跳转应用设置页
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The package URI points the details screen at this app rather
                                // than at the activity's caller.
                                intent.data =
                                    Uri.parse("package:${AppManager.appContext.packageName}")
                                // A missing settings activity is swallowed so the callback below
                                // still runs.
                                try {
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                }
                                // The user's choice in settings is not observed here, so the
                                // callback reports not granted right after launching the page.
                                callback(false, false)
                            },
                            true, null,
                            {
                                callback(false, false)
                            },
                            true, false, null, false, null, true,
                            CommonThemeColor.WHITE.value,
                            0, null, 0, null, 0, 0, false, 0L
                        ).show(activity.supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * 打开通知设置页
     */
    fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            // Both branches use the same action; API 26 and above pass the package through
            // Settings extra keys, older versions through plain string keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppManager.appContext.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppManager.appContext.applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", AppManager.appContext.packageName)
                intent.putExtra("app_uid", AppManager.appContext.applicationInfo.uid)
            }
            // With a null activity nothing starts and, since no exception is thrown, the fallback
            // is skipped too.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // When the notification page cannot be opened, the app details page is tried instead
            // and its own failure is ignored.
            if (activity != null) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + AppManager.appContext.packageName)
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    suspend fun getPermissions(activity: FragmentActivity, permissions: Array<String>): Result<Any> {
        // The request and its subscription run on the UI dispatcher before the coroutine suspends.
        return withContext(Dispatcher.uiDispatcher) {
            suspendCancellableCoroutine<Result<Any>> { cont ->
                val requester = createRequester(activity)
                requester.request(*permissions).subscribe { granted: Boolean ->
                    if (cont.isActive) {
                        if (granted) {
                            // Success carries a placeholder object; a false result becomes Failed
                            // with PermissionNoGrantError.
                            cont.resume(Result.Success(Any()))
                        } else {
                            cont.resume(Result.Failed(PermissionNoGrantError()))
                        }
                    }
                }
            }
        }
    }
}
