/*
 * On click, asks the user to confirm leaving the family in a white-themed dialog, where the quit
 * button runs LeaveFamilyAction bound to the activity.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.message.R
import resource.ResourceUtils

class LeaveFamilyClickListener(private val activity: FamilySettingActivity) : View.OnClickListener {
	override fun onClick(v: View) {
		// No negative callback is passed, so cancel only dismisses the dialog as far as this code
		// goes.
		CommonDialog.Companion.createDialog(
			message = ResourceUtils.getString(R.string.message_leave_family_tips),
			positiveText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_quit),
			onPositive = LeaveFamilyAction(activity),
			negativeText = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_cancel),
			themeColor = CommonThemeColor.WHITE.value,
		).show(activity.supportFragmentManager)
	}
}
