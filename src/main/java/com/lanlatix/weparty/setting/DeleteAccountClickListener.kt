/*
 * Click handler for the delete-account row: it shows a centered confirmation dialog built from the
 * delete-account tip string. Unlike most sibling handlers, it sends no statistics event.
 */
package com.lanlatix.weparty.setting

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import resource.ResourceUtils as ResourceUtil

/**
 * Description:
 * - 注销账号
 */
class DeleteAccountClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val message = ResourceUtil.getString(R.string.setting_delete_account_tip)
        // A ClearAccountAction is created only when the dialog invokes this lambda. The dialog is
        // shown without a tag.
        CommonDialog.newInstance(null, null, message, Gravity.CENTER, null, {
                ClearAccountAction()
            }, true, null, null, true, false, null, false, null, true, CommonThemeColor.WHITE.value,
            0, null, 0, null, 0, 0, false, 0L).show(activity.supportFragmentManager)
    }
}
