/*
 * Refreshes the emotion package list, and every path ends by notifying observers with a copy of
 * the packages. A full remote fetch runs when forced or when more than 30 minutes have passed
 * since lastSyncTime. If that fetch does not succeed and nothing is cached, local packages are
 * loaded first.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import java.util.concurrent.TimeUnit

class EmotionManagerGetEmotionPackages(
    private val forceNet: Boolean,
    private val manager: EmotionManager
) {

    suspend operator fun invoke() {
        var netSuccess = false
        if (forceNet || System.currentTimeMillis() - manager.lastSyncTime > TimeUnit.MINUTES.toMillis(30)
        ) {
            val result = manager.getRemoteEmotionPackages(onlyCustom = false)
            netSuccess = result is Result2.Success
        }
        if (!netSuccess && manager.emotionPackages.isEmpty()) {
            // 如果没有缓存，先加载本地数据
            val result = manager.loadLocalEmotionPackages()
            if (result is Result2.Success) {
                // 加载成功后再拉取最新的数据
                manager.getRemoteEmotionPackages(onlyCustom = true)
                // 通知观察者缓存的数据
                manager.notifyEmotionPackages(manager.copyEmotionPackages())
                return
            }
            // If the local load failed and the call is not forced, a full fetch is tried here.
            if (!forceNet) {
                val remoteResult = manager.getRemoteEmotionPackages(onlyCustom = false)
                netSuccess = remoteResult is Result2.Success
            }
        }
        // Any path without a successful full fetch still fetches custom packages.
        if (!netSuccess) {
            manager.getRemoteEmotionPackages(onlyCustom = true)
        }
        // 通知观察者缓存的数据
        manager.notifyEmotionPackages(manager.copyEmotionPackages())
    }
}
