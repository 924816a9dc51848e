/*
 * Runs on the UI thread and delivers one enter notification through stateLiveData when an observer
 * is active; otherwise it stores the notification in notifyMap under its uid.
 */
package com.lanlatix.weparty.welnonia.viewmodel

import app.room2.RoomUserEnterAttr

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

internal class WelnoNiaNotifyTask(
    private val viewModel: WelnoNiaViewModel,
    private val notify: RoomUserEnterAttr
) : Runnable {
    override fun run() {
        val observerCount: Int = if (viewModel.stateLiveData.hasActiveObservers()) 1 else 0
        val cacheMap = viewModel.notifyMap
        // 有活跃观察者时直接分发，否则先缓存
        if (observerCount > 0) {
            // Dropping the cached entry stops getNotifyList from returning this user again after
            // it has been delivered.
            cacheMap.remove(notify.uid)
            BaseViewModel.setLiveValue(viewModel.stateLiveData, notify, false)
        } else {
            cacheMap[notify.uid] = notify
        }
    }
}
