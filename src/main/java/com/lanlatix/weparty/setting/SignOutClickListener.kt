/*
 * Click handler for the sign-out row: it logs the button click first, then shows a centered
 * confirmation dialog whose confirm lambda creates a SignOutConfirmAction.
 */
package com.lanlatix.weparty.setting

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent
import resource.ResourceUtils as ResourceUtil

/**
 * Description:
 * - 退出登录
 */
class SignOutClickListener(val activity: SettingActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The event is sent before the dialog appears, so it is recorded even if the user backs
        // out.
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.SIGN_OUT)
        event.send()
        val message = ResourceUtil.getString(R.string.setting_signout_tip)
        // The second lambda argument is empty, so that dialog path does nothing here. The dialog
        // is shown under the tag SignOutDialog.
        CommonDialog.newInstance(null, null, message, Gravity.CENTER, null, {
                SignOutConfirmAction()
            }, true, null, {}, true, false, null, false, null, true, CommonThemeColor.WHITE.value,
            0, null, 0, null, 0, 0, false, 0L).show(activity.supportFragmentManager, "SignOutDialog")
    }
}
