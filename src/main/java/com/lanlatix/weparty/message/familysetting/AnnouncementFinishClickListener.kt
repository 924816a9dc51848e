/*
 * Closes the announcement editor on click, with no save step in this listener.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View

class AnnouncementFinishClickListener(private val activity: AnnouncementEditActivity) : View.OnClickListener {

	override fun onClick(v: View?) {
		activity.finish()
	}
}
