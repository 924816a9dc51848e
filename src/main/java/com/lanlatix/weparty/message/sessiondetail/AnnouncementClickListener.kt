/*
 * On click, opens the announcement dialog over the group session screen, passing the family's
 * announcement text as the "key_content" argument.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import com.lanlatix.weparty.module.family.data.FamilyInfo

class AnnouncementClickListener(
        private val activity: GroupSessionDetailActivity,
        private val info: FamilyInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        val safeManager = activity.supportFragmentManager

        val args = Bundle()
        // When the announcement or its text is null, null is stored under the key.
        args.putString("key_content", info.announcement?.text)
        // Built through the no-argument constructor by reflection, so the arguments must be set
        // before show.
        val dialogFragment = AnnouncementDialogFragment::class.java.newInstance()
        dialogFragment.arguments = args
        dialogFragment.show(safeManager)
    }
}
