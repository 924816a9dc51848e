/*
 * Handles the result of an announcement edit: success shows a toast and closes the editor, and
 * anything else goes to the error toast.
 */
package com.lanlatix.weparty.message.familysetting

import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.common.base.Result2
import resource.ResourceUtils
import toast.ToastUtils

internal class AnnouncementEditResultObserver(private val activity: AnnouncementEditActivity) : Function1<Result2<FamilyInfo?>?, Unit> {
	override fun invoke(t: Result2<FamilyInfo?>?) {
		// A null result also takes the error branch.
		if (t is Result2.Success<*>) {
			ToastUtils.showToast(ResourceUtils.getString(com.lanlatix.weparty.message.R.string.edit_announcement_success))
			activity.finish()
		} else {
			ToastUtils.showResultError(t)
		}
	}
}
