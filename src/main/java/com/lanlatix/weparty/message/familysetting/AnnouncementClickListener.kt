/*
 * Routes a click on the family announcement: a user whose uid matches the family's uid opens the
 * edit screen with the family id, and anyone else sees the announcement text in a dialog.
 */
package com.lanlatix.weparty.message.familysetting

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.ProfileModule

class AnnouncementClickListener(
	private val activity: FamilySettingActivity,
	private val info: FamilyInfo
) : View.OnClickListener {

	override fun onClick(v: View) {
		val pUid = ProfileModule.getSelfUid()
		if (pUid == info.uid) {
			Router.createRequest(activity, "/family_edit_announcement")
				.apply {
					intent.putExtra("family_id", activity.familyId)
				}.route()
		} else {
			// A null announcement, null text and empty text all fail this check, so no dialog
			// opens for any of them.
			if (info.announcement?.text?.isNotEmpty() != true) return
			AnnouncementDialogFragment::class.java.newInstance().apply {
				arguments = Bundle().apply {
					putString("key_content", info.announcement?.text)
				}
			}.show(activity.supportFragmentManager)
		}
	}
}
