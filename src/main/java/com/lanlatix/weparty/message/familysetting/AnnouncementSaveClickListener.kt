/*
 * Publishes the edit field's text as an announcement signed with the current user's uid, then
 * hands each observed result to a new AnnouncementEditResultObserver for the same activity.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.View
import app.common.base.Result2
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.profile.ProfileModule

class AnnouncementSaveClickListener(
    private val activity: AnnouncementEditActivity
) : View.OnClickListener {

  override fun onClick(v: View?) {
    val content = activity.binding.input.text.toString()
    // A null view model skips the whole call, so nothing is published or observed.
    activity.familyManageViewModel?.publishAnnouncement(AnnouncementInfo(content, ProfileModule.getSelfUid()))?.observe(
        activity, AnnouncementEditObserver {
        @Suppress("UNCHECKED_CAST")
        AnnouncementEditResultObserver(activity).invoke(it as Result2<FamilyInfo?>?)
    })
  }
}
