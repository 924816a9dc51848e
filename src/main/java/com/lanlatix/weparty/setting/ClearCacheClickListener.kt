/*
 * Click handler for the clear-cache row: it shows a centered confirmation dialog whose confirm
 * action is a ClearCacheAction, then logs the button click.
 */
package com.lanlatix.weparty.setting

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import resource.ResourceUtils as ResourceUtil

/**
 * Description:
 * - 清除缓存
 */
class ClearCacheClickListener(val activity: SettingActivity, val clearCacheItem: QMUICommonListItemView) : View.OnClickListener{
    override fun onClick(v: View?) {
        val message = ResourceUtil.getString(R.string.setting_clear_cache_tip)
        // The dialog only holds the action. The clearing work happens when ClearCacheAction runs,
        // and that action is given both the activity and the row view clearCacheItem. The dialog
        // is shown under the tag clearCacheDialog.
        CommonDialog.newInstance(null, null, message, Gravity.CENTER, null, ClearCacheAction(activity, clearCacheItem), true, null, null, true, false, null, false, null, true, CommonThemeColor.WHITE.value,
            0, null, 0, null, 0, 0, false, 0L).show(
                activity.supportFragmentManager, "clearCacheDialog")
        // The click is logged as soon as the dialog is shown, whether or not the user confirms.
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.CLEAR_CACHE)
        event.send()
    }
}
