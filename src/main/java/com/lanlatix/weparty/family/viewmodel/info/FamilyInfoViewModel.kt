/*
 * Connects the family screens to the family manager and the family HTTP service. When created, it
 * registers itself as a family observer. Through that listener it copies the user's own family,
 * the count of unhandled join applications and the apply-enabled flag into LiveData, and it
 * unregisters when cleared. Each request method creates a fresh SingleEventLiveData, returns it at
 * once and fills it from a coroutine in viewModelScope, so callers must observe the returned
 * object, and nothing arrives if the view model is cleared first. Successful family lookups are
 * cached per family id for the view model's life.
 */
package com.lanlatix.weparty.family.viewmodel.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.family.api.FamilyApi
import app.family.model.FamilyConfig
import app.family.model.FamilyContributionInfo
import app.family.repo.FamilyRepository
import app.family.request.FamilyGetMessageTypeReq
import com.lanlatix.frame.base.CommonDataNullError
import familyerror.mapError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.manager.FamilyObserver
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import kotlinx.coroutines.launch
import party.activity.PartyActivityList
import room.notify.DiffItem
import room.notify.RoomListItemData
import room.notify.TopFamilyRoomNotify

class FamilyInfoViewModel : BaseViewModel(), FamilyRepository, FamilyObserver {
    private val familyInfo = MutableLiveData<FamilyInfo?>()
    /**
     * Written only by onApplyNumChanged and exposed through getFamilyRanking.
     */
    private val applyJoinUnHandleNum = MutableLiveData<Int?>()
    private val loading = MutableLiveData<Boolean>()

    /**
     * The API service is obtained on the first access to value, that is, on the first network
     * call, not when the view model is created.
     */
    private val familyHttpService: Lazy<FamilyApi> = lazy { App.instance.networkService.getService(FamilyApi::class.java) }

    /**
     * Filled only by getFamilyInfo with successful results and never evicted, so a family's
     * details stay as first fetched until the view model is gone.
     */
    private val familyInfoCache = HashMap<Long, FamilyInfo>()

    /**
     * Paired with removeListener in onCleared; without it the manager would keep referencing and
     * calling into a cleared view model.
     */
    init {
        familyManager.addListener(this)
    }

    override fun onApplyEnabledChanged(enable: Boolean) {
        loading.setLiveValue(enable, true)
    }

    override fun onMyFamilyInfoUpdated(family: FamilyInfo?) {
        familyInfo.setLiveValue(family, true)
    }

    override fun onApplyNumChanged(num: Int?) {
        applyJoinUnHandleNum.setLiveValue(num, true)
    }

    /**
     * Same LiveData as myFamilyInfo, fed only by onMyFamilyInfoUpdated.
     */
    override fun getFamilyInfo() = familyInfo

    /** The user's own family as the family manager holds it (null: in no family). */
    val myFamilyInfo get() = familyInfo

    /** Whether [familyId] is the family the user has joined. */
    fun isOwnFamily(familyId: Long) = familyManager.isMyFamily(familyId)

    /** Whether the user owns family [familyId]. */
    fun isMyFamilyOwner(familyId: Long) = familyManager.getMyFamilyInfo()?.let { it.id == familyId && it.isOwner() } == true

    /** Whether the user may manage family [familyId]: its owner or one of its administrators. */
    fun isManager(familyId: Long) = familyManager.getMyFamilyInfo()?.let { it.id == familyId && (it.isOwner() || it.isAdmin()) } == true

    /**
     * Returns the unhandled join-application count copied from onApplyNumChanged.
     */
    override fun getFamilyRanking() = applyJoinUnHandleNum

    /**
     * Asks the manager to refetch the unhandled application count. This method writes nothing
     * itself; a new number reaches applyJoinUnHandleNum only through the onApplyNumChanged
     * callback.
     */
    override fun clear() {
        viewModelScope.launch {
            familyManager.fetchUnHandledApplyNum()
        }
    }

    /**
     * Loads the activity list of familyId. A success whose inner data is null becomes
     * Failed(CommonDataNullError), and a failure has its error passed through mapError.
     */
    override fun getFamilyById(familyId: Long): SingleEventLiveData<Result2<PartyActivityList>> {
        val data = SingleEventLiveData<Result2<PartyActivityList>>()
        viewModelScope.launch {
            val result = familyHttpService.value.getFamilyActivity(familyId)
            val ret = if (result is Result2.Success) {
                val list = result.data.data
                if (list == null) Result2.Failed(CommonDataNullError())
                else Result2.Success(list)
            } else {
                Result2.Failed((result as Result2.Failed).error.mapError())
            }
            data.bindLiveValue(this@FamilyInfoViewModel, ret)
        }
        return data
    }

    /**
     * Same shape as getFamilyById but for the family rules, except that a failure is delivered as
     * the original Result2.Failed without mapError.
     */
    fun getFamilyConfig(): SingleEventLiveData<Result2<FamilyConfig>> {
        val data = SingleEventLiveData<Result2<FamilyConfig>>()
        viewModelScope.launch {
            val result = familyHttpService.value.getFamilyRule()
            val ret = if (result is Result2.Success) {
                val config = result.data.data
                if (config == null) Result2.Failed(CommonDataNullError())
                else Result2.Success(config)
            } else {
                result as Result2.Failed
            }
            data.bindLiveValue(this@FamilyInfoViewModel, ret)
        }
        return data
    }

    /**
     * Builds room list items for familyId with the owners' profile fields filled in. Any request
     * failure yields an empty list, so callers cannot tell an error from a family with no rooms.
     */
    override fun getFamilyDetail(familyId: Long): SingleEventLiveData<List<DiffItem>> {
        val data = SingleEventLiveData<List<DiffItem>>()
        viewModelScope.launch {
            val result = familyHttpService.value.getFamilyRoom(familyId)
            if (result !is Result2.Success) {
                data.bindLiveValue(this@FamilyInfoViewModel, arrayListOf<DiffItem>())
                return@launch
            }

            val rooms = result.data.data?.roomInfos ?: arrayListOf()
            // The set removes duplicate owners: three rooms owned by two users cost one profile
            // fetch for two ids.
            val userIds = rooms.map { it.ownerUid }.toSet()
            val attrs = setOf(
                UserAttr.Basic,
                UserAttr.Country,
                UserAttr.Vip,
                UserAttr.SVIP
            )
            // A failed profile fetch gives an empty map, so the rooms are still listed, just
            // without owner details.
            val users = when (val u = ProfileModule.fetchUserInfoMap(userIds, true, attrs)) {
                is Result2.Success -> u.data
                else -> emptyMap()
            }

            // Mutates the room objects in place and keeps their order. A room whose owner is
            // missing from the map keeps its existing owner fields, and a null flag becomes an
            // empty string.
            val items = rooms.map { room ->
                users[room.ownerUid]?.let { ui ->
                    room.ownerFlag = ui.flag ?: ""
                    room.ownerGender = ui.gender
                    room.ownerName = ui.name
                    room.userInfo = ui
                }
                RoomListItemData(room)
            }
            data.bindLiveValue(this@FamilyInfoViewModel, items)
        }
        return data
    }

    /**
     * Sends type and familyId in a FamilyGetMessageTypeReq to updateUserInfoInFamily and delivers
     * the result unchanged.
     */
    override fun getMembers(type: Int, familyId: Long): SingleEventLiveData<Result2<Any>> {
        val data = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            val req = FamilyGetMessageTypeReq(familyId, type)
            val result = familyHttpService.value.updateUserInfoInFamily(req)
            data.bindLiveValue(this@FamilyInfoViewModel, result)
        }
        return data
    }

    /**
     * Delegates to familyManager.removeMembers with uid and attrs and passes its result through
     * unchanged, with no caching.
     */
    fun getUserFamilyInfo(uid: Long, attrs: List<Int>?): SingleEventLiveData<Result2<FamilyInfo>> {
        val data = SingleEventLiveData<Result2<FamilyInfo>>()
        viewModelScope.launch {
            val result = familyManager.removeMembers(uid, attrs)
            data.bindLiveValue(this@FamilyInfoViewModel, result)
        }
        return data
    }

    /**
     * Calls super first, then stops receiving manager callbacks.
     */
    override fun onCleared() {
        super.onCleared()
        familyManager.removeListener(this)
    }

    /**
     * On a cache hit it returns the stored entry without a request. The key is familyId alone, so
     * attrs has no effect then. Only Success results from familyManager.setManagers are stored, so
     * a failure is retried on the next call.
     */
    fun getFamilyInfo(familyId: Long, attrs: List<Int>?): SingleEventLiveData<Result2<FamilyInfo>> {
        val data = SingleEventLiveData<Result2<FamilyInfo>>()
        viewModelScope.launch {
            val cache = familyInfoCache[familyId]
            if (cache != null) {
                data.bindLiveValue(this@FamilyInfoViewModel, Result2.Success(cache))
                return@launch
            }
            val result = familyManager.setManagers(familyId, attrs)
            if (result is Result2.Success) {
                familyInfoCache[familyId] = result.data
            }
            data.bindLiveValue(this@FamilyInfoViewModel, result)
        }
        return data
    }

    /**
     * Loads the list from getFamilyMembers; a failure and null data both yield an empty list.
     */
    fun getFamilyContributionList(): SingleEventLiveData<List<FamilyContributionInfo>> {
        val data = SingleEventLiveData<List<FamilyContributionInfo>>()
        viewModelScope.launch {
            val result = familyHttpService.value.getFamilyMembers()
            val list = if (result is Result2.Success) result.data.data ?: arrayListOf() else arrayListOf()
            data.bindLiveValue(this@FamilyInfoViewModel, list)
        }
        return data
    }

    /**
     * These observer events leave this view model's state untouched; only the three callbacks near
     * the top update its LiveData.
     */
    override fun onFamilyEvent(notify: TopFamilyRoomNotify) {
        // no-op
    }

    override fun onFamilyDisbanded(familyId: Long) {
        // no-op
    }

    override fun onMemberRemoved(familyId: Long) {
        // no-op
    }

    override fun onFamilyEntered(family: FamilyInfo?) {
        // no-op
    }

    override fun onFamilyUpdated(family: FamilyInfo?) {
        // no-op
    }
}
