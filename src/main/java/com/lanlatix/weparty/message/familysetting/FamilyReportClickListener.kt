/*
 * On click, shows the router's report dialog with the family id as its argument.
 */
package com.lanlatix.weparty.message.familysetting

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router

class FamilyReportClickListener(
	private val activity: FamilySettingActivity
) : View.OnClickListener {
	override fun onClick(v: View) {
		val familyId = activity.familyId
		// A null service skips the dialog, and a service that is not a BaseDialogFragment throws
		// on the cast.
		val dialog = Router.getService("/im_report") as BaseDialogFragment?
		dialog?.apply {
			arguments = Bundle().apply {
				putLong("family_id", familyId)
			}
		}?.show(activity.supportFragmentManager)
	}
}
