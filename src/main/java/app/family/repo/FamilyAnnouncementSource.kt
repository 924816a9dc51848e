package app.family.repo

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import app.common.base.Result2
import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.lanlatix.weparty.module.family.data.FamilyInfo

interface FamilyAnnouncementSource {
    /**
     * A null announcementId is allowed; each call returns its own single-event stream.
     */
    fun updateAnnouncement(announcementId: Long?, familyId: Long): SingleEventLiveData<*>
    fun getAnnouncements(): SingleEventLiveData<*>
    fun getAnnouncement(familyId: Long): SingleEventLiveData<*>
    fun publishAnnouncement(info: AnnouncementInfo): SingleEventLiveData<*>

    /**
     * Joins family [familyId], invited by [inviter] (null when the user applies alone); the live
     * data gets the family joined or the error once.
     */
    fun joinFamily(inviter: Long?, familyId: Long): SingleEventLiveData<Result2<FamilyInfo>>
}
