/*
 * Runs on a clear-cache tap: it shows the success toast, clears through the view model, posts
 * web-cache clearing to the UI thread and web-data clearing to a pool thread, then resets the row
 * to 0MB, the same text loadData uses for an empty cache.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.webview.ClearWebCacheRunnable
import com.lanlatix.weparty.webview.ClearWebDataRunnable
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import toast.ToastUtils

class ClearCacheAction(
    private val activity: SettingActivity,
    private val clearCacheItem: QMUICommonListItemView
) : () -> Unit {
    override fun invoke() {
        ToastUtils.show(R.string.setting_clear_cache_success, 0)
        activity.settingViewModel.clearCache()
        runOnUiThread(ClearWebCacheRunnable())
        Dispatcher.getThreadPoolExecutor().execute(ClearWebDataRunnable())
        clearCacheItem.setDetailText("0MB")
    }
}
