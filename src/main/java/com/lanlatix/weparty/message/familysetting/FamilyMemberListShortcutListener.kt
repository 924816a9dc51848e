/*
 * Opens the member list route with familyId under family_id, the same request that
 * FamilyMemberListClickListener builds.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View
import com.lanlatix.frame.router.Router

class FamilyMemberListShortcutListener(private val activity: FamilySettingActivity) : View.OnClickListener {
	override fun onClick(v: View) {
		Router.createRequest(activity, "/family/family_member_list")
			.apply {
				intent.putExtra("family_id", activity.familyId)
			}.route()
	}
}
