package com.lanlatix.weparty.message.familysetting

import android.view.View
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.profile.ProfileModule

class AnnouncementSaveClickListener(
    private val activity: AnnouncementEditActivity
) : View.OnClickListener {

  override fun onClick(v: View?) {
    val content = activity.binding.editText.text.toString()
    // If announcementSource has no value yet, the whole call chain short-circuits and the save
    // click does nothing.
    activity.announcementSource.value?.publishAnnouncement(AnnouncementInfo(content, ProfileModule.getSelfUid()))?.observe(
        activity, AnnouncementEditActivityObserver(
        AnnouncementEditActivityInitViewsCallback(activity)
    ))
  }
}
