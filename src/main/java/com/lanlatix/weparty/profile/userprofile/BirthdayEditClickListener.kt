/*
 * Gates birthday editing on a locally stored flag. When the flag is off, a birthday-limit failure
 * is shown as a result message and nothing else happens. When it is on, a centered confirm dialog
 * carrying the limit notice opens, and its confirm action is a CheckBirthdayModifyAction bound to
 * the same activity.
 */
package com.lanlatix.weparty.profile.userprofile

import android.util.Log
import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import resource.ResourceUtils
import result.Outcome
import toast.showResult

// 生日点击事件监听器
class BirthdayEditClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 检查生日修改是否被允许
        if (!ProfileLocalService.userModifyBirthdayEnableData) {
            // 如果不允许修改，则显示失败信息
            Outcome.Failed(ProfileEditBirthdayLimitError()).showResult()
            // Returning here keeps the confirm dialog from opening while modification is disabled.
            return
        }
        val colorWhit = CommonThemeColor.WHITE.value
        // 如果允许修改，则显示确认对话框
        val msg = ResourceUtils.getString(R.string.profile_edit_birthday_limit)
        val confirm = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_confirm)
        val onConfirm = CheckBirthdayModifyAction(activity)
        val fragmentManager = activity.supportFragmentManager
        // Without a fragment manager the dialog is skipped and only a log line records it, so the
        // click has no visible effect.
        if (fragmentManager != null) {
            CommonDialog.createDialog(
                null, null, msg, Gravity.CENTER, confirm, onConfirm, true, null, null, false,
                false, null, false, null, true, colorWhit, 0, null, 0, null, 0, 0, false, 0L
            ).show(fragmentManager)
        } else {
            Log.i("CommonDialog", "fragment manager is null, show dialog failed")
        }
    }
}
