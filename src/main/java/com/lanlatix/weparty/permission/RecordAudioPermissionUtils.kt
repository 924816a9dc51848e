/*
 * Requests the record-audio permission with retry and adds a flag for whether this result is what
 * first granted it. That flag relies on a grant state cached on the first call and updated by each
 * result.
 */
@file:JvmName("RecordAudioPermissionUtils")

package com.lanlatix.weparty.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.permission.PermissionUtils

/**
 * Null until first use, then shared across calls; it is a static field for Java callers.
 */
@JvmField
var cachedGranted: Boolean? = null

fun requestRecordAudio(
    activity: FragmentActivity,
    tip: String,
    requestCode: Int,
    callback: (Boolean, Boolean, Boolean) -> Unit
) {
    if (cachedGranted == null) {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        // 首次调用时缓存当前的授权状态
        var allPermissionsGranted = true
        // Below Android M permissions are granted at install, so the cache starts as true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            allPermissionsGranted = true
            permissions.forEach {
                if (it.isNullOrEmpty()) {
                    return@forEach
                }
                if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                }
            }
        }
        cachedGranted = allPermissionsGranted
    }
    PermissionUtils.requestPermissionWithRetry(activity, Manifest.permission.RECORD_AUDIO, tip, requestCode) { granted: Boolean, neverAskAgain: Boolean ->
        // 这里是 requestPermission 回调给出的 granted 说明真实状态
        val firstTimeAccepted = granted && cachedGranted == false
        cachedGranted = granted
        callback(granted, neverAskAgain, firstTimeAccepted)
    }
}
