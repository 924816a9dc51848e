/*
 * Contract of the family module: nullable observers and a page opener tied to a
 * ViewModelStoreOwner, the user's family and its id, a member count fetched as a Result2, and
 * leaving the family.
 */
package com.lanlatix.weparty.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.family.repo.FamilyAnnouncementSource
import app.family.repo.FamilyRepository
import app.family.repo.LiveDataHolder
import app.family.repo.RoomStatusSource
import app.common.base.Result2

interface IFamilyService : ServiceProvider<IFamilyService> {
    fun observeFamilyMembers(owner: ViewModelStoreOwner): FamilyRepository?
    fun observeFamilyState(owner: ViewModelStoreOwner): FamilyAnnouncementSource?
    fun observeFamilyEvents(owner: ViewModelStoreOwner): RoomStatusSource?
    val myFamily: FamilyInfo?
    suspend fun fetchFamilyCount(): Result2<Int>
    /**
     * Returns nothing, so callers get no sign of success or failure from this call.
     */
    fun leaveFamily()
    fun openFamilyPage(owner: ViewModelStoreOwner): LiveDataHolder?
    val familyId: Long
}
