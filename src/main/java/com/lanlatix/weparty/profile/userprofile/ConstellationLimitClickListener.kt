/*
 * Clears focus and hides the keyboard, then saves the profile directly if no constellation is
 * selected. If one is selected, it first shows a centered confirm dialog with the
 * constellation-limit notice and a save button whose action is InitViewsConfirmAction on the same
 * activity.
 */
package com.lanlatix.weparty.profile.userprofile

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.profile.R
import resource.ResourceUtils

// 星座信息编辑事件监听器 (点击时监听)
class ConstellationLimitClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.clearFocusAndHideKeyboard()
        val selectedConstellation = activity.selectedConstellation
        // On this path saveProfile is not called here; anything that happens after confirming is
        // left to InitViewsConfirmAction.
        if(selectedConstellation != null) {
            val colorWhit = CommonThemeColor.WHITE.value
            // 已设置过星座时，先显示确认对话框
            val msg = ResourceUtils.getString(R.string.profile_constellation_set_limit)
            val confirm = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_save)
            val commonDialog = CommonDialog.createDialog(
                null, null, msg, Gravity.CENTER, confirm, InitViewsConfirmAction( activity), true, null, null, true,
                false, null, false, null, true, colorWhit, 0, null, 0, null, 0, 0, false, 0L
            )
            commonDialog.show(activity.supportFragmentManager)
        }else{
            activity.saveProfile()
        }

    }
}
