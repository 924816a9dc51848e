/*
 * Opens the family member list route on click, passing the activity's familyId as the family_id
 * extra.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View
import com.lanlatix.frame.router.Router

class FamilyMemberListClickListener(private val activity: FamilySettingActivity) : View.OnClickListener {

	override fun onClick(v: View) {
		Router.createRequest(activity, "/family/family_member_list")
			.apply {
				intent.putExtra("family_id", activity.familyId)
			}.route()
	}
}
