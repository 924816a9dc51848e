/*
 * Gives the app one object for family features. It implements the family contract and forwards
 * each family call to the service from getService, while emptyService defines what callers get
 * from the fallback. Observers take a ViewModelStoreOwner and return nullable sources, so callers
 * must handle null.
 */
package com.lanlatix.weparty.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.family.repo.FamilyAnnouncementSource
import app.family.repo.FamilyRepository
import app.family.repo.LiveDataHolder
import app.family.repo.RoomStatusSource
import app.common.base.Result2

object FamilyModule : BaseDynamicModule<IFamilyService>(IFamilyService::class), IFamilyService {
    override fun getModuleName(): String =
        "family"

    /**
     * The fallback answers every call with no data: nullable members give null and leaveFamily
     * does nothing.
     */
    override fun emptyService(): ServiceProvider<IFamilyService> {
        return object : IFamilyService {
            override fun getService(): ServiceProvider<IFamilyService>? = null

            override val myFamily: FamilyInfo? = null

            override fun leaveFamily() {}

            override fun observeFamilyMembers(owner: ViewModelStoreOwner): FamilyRepository? = null

            override fun observeFamilyState(owner: ViewModelStoreOwner): FamilyAnnouncementSource? = null

            override fun observeFamilyEvents(owner: ViewModelStoreOwner): RoomStatusSource? = null

            /**
             * Fails with AABModuleNotInitError instead of returning a count, so callers cannot
             * mistake the fallback for a family with zero members.
             */
            override suspend fun fetchFamilyCount(): Result2<Int> = Result2.Failed(AABModuleNotInitError())

            /**
             * The fallback id is 0, while its myFamily is null.
             */
            override val familyId: Long = 0

            override fun openFamilyPage(owner: ViewModelStoreOwner): LiveDataHolder? = null
        }
    }

    override fun observeFamilyState(owner: ViewModelStoreOwner): FamilyAnnouncementSource? = getService().observeFamilyState(owner)

    override fun observeFamilyEvents(owner: ViewModelStoreOwner): RoomStatusSource? {
        return getService().observeFamilyEvents(owner)
    }

    /**
     * A custom getter calls getService on each read, so the value follows whichever service is
     * current; an initializer would capture one value when the object is first created.
     */
    override val myFamily: FamilyInfo? get() = getService().myFamily

    override fun leaveFamily() = getService().leaveFamily()

    override fun observeFamilyMembers(owner: ViewModelStoreOwner): FamilyRepository? {
        return getService().observeFamilyMembers(owner)
    }

    override suspend fun fetchFamilyCount(): Result2<Int> {
        return getService().fetchFamilyCount()
    }

    override fun openFamilyPage(owner: ViewModelStoreOwner): LiveDataHolder? = getService().openFamilyPage(owner)

    override val familyId: Long get() = getService().familyId

    /**
     * The family view model of [owner] that manages the user's membership (joining a family from
     * an invite): the family-state source, null until the family module is loaded.
     */
    fun getFamilyManagerViewModel(owner: ViewModelStoreOwner): FamilyAnnouncementSource? = observeFamilyState(owner)
}
