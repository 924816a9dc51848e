/*
 * Implements IFamilyService by forwarding family queries to familyManager and by handing out view
 * models scoped to a caller's ViewModelStoreOwner. The two properties and fetchFamilyCount read
 * familyManager on every access and cache nothing here. Each open/observe method builds a
 * ViewModelProvider with a new FamilyViewModelFactory and returns the view model for that owner,
 * typed as the interface the caller asks for.
 */
package com.lanlatix.weparty.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common.base.Result2
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.family.memberlist.FamilyMemberListViewModel
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.module.family.IFamilyService
import com.lanlatix.weparty.module.family.data.FamilyInfo
import family.factory.FamilyViewModelFactory
import app.family.repo.FamilyAnnouncementSource
import app.family.repo.FamilyRepository
import app.family.repo.LiveDataHolder
import app.family.repo.RoomStatusSource

class FamilyServiceImpl : IFamilyService {

    /**
     * Returns this same instance, so the service acts as its own provider.
     */
    override fun getService(): ServiceProvider<IFamilyService> = this

    override val myFamily: FamilyInfo? get() {
        return familyManager.getMyFamilyInfo()
    }

    override val familyId: Long get() {
        return familyManager.getMyFamilyId()
    }

    override suspend fun fetchFamilyCount(): Result2<Int> {
        return familyManager.fetchUnHandledApplyNum()
    }

    /**
     * Leaving is handled only by clearing familyManager.
     */
    override fun leaveFamily() {
        familyManager.clear()
    }

    override fun openFamilyPage(owner: ViewModelStoreOwner): LiveDataHolder {
        // ViewModelProvider reuses an instance already held in the owner's store for this class,
        // so repeated calls with one owner share one view model and the factory only runs on first
        // creation.
        return ViewModelProvider(owner, FamilyViewModelFactory())[FamilyRankViewModel::class.java]
    }

    override fun observeFamilyMembers(owner: ViewModelStoreOwner): FamilyRepository {
       return  ViewModelProvider(owner, FamilyViewModelFactory())[FamilyInfoViewModel::class.java]
    }

    override fun observeFamilyState(owner: ViewModelStoreOwner): FamilyAnnouncementSource {
        return ViewModelProvider(owner, FamilyViewModelFactory())[FamilyManageViewModel::class.java]
    }

    override fun observeFamilyEvents(owner: ViewModelStoreOwner): RoomStatusSource {
        return ViewModelProvider(owner, FamilyViewModelFactory())[FamilyMemberListViewModel::class.java]
    }
}
