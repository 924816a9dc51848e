package app.family.repo

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.family.data.AnnouncementInfo

interface FamilyAnnouncementSource {
    /**
     * A null announcementId is allowed; each call returns its own single-event stream.
     */
    fun updateAnnouncement(announcementId: Long?, familyId: Long): SingleEventLiveData<*>
    fun getAnnouncements(): SingleEventLiveData<*>
    fun getAnnouncement(familyId: Long): SingleEventLiveData<*>
    fun publishAnnouncement(info: AnnouncementInfo): SingleEventLiveData<*>
}
