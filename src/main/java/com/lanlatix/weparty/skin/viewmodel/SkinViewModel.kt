/*
 * Bridges the skin manager returned by skinManager() to UI observers through LiveData. The view
 * model registers itself as a skin-state listener when created and unregisters in onCleared, so
 * while it lives, resource changes from the manager update skinResources and the shared resources
 * LiveData. Coroutine requests in viewModelScope either publish into a long-lived LiveData (the
 * app skin list) or return a fresh LiveData per call (current resources, skin use).
 */
package com.lanlatix.weparty.skin.viewmodel

import results.RoomJoinResult
import errors.RoleListener
import listeners.SkinStateListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.skin.data.SkinListInfo
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.data.SkinType
import com.lanlatix.weparty.skin.data.UserSkinOpType
import com.lanlatix.weparty.skin.manager.skinManager
import kotlinx.coroutines.launch
import java.util.EnumMap
import holders.Lazy

class SkinViewModel : BaseViewModel(), AppLifecycleListener, SkinStateListener {
    /**
     * Holds the last known map, keyed by resource type and then by string key. It stays null until
     * the first load or the first change notification.
     */
    var skinResources: EnumMap<SkinResourceType, Map<String, String>>? = null

    private val _skinResourcesLiveData =
        MutableLiveData<EnumMap<SkinResourceType, Map<String, String>>>()
    override fun getSkinResourcesLiveData(): LiveData<EnumMap<SkinResourceType, Map<String, String>>> = _skinResourcesLiveData

    init {
        // Pairs with removeListener in onCleared, so the manager stops calling back once the view
        // model is cleared.
        skinManager().addListener(this)
    }

    override fun getCurrentSkinResources(resourceTypeSet: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, Map<String, String>>> {
        // Each call gets its own LiveData, so callers asking for different resource type sets
        // don't overwrite each other's results.
        val liveData =
            MutableLiveData2<EnumMap<SkinResourceType, Map<String, String>>>()
        viewModelScope.launch {
            // Only the first loaded resources are cached; later updates arrive via onSkinResourcesChanged
            val value = skinManager().getSkinResources(resourceTypeSet).apply {
                if (skinResources == null) skinResources = this
            }
            send(liveData, value)
        }
        return liveData
    }

    private val _appSkinListLiveData =
        MutableLiveData<RoomJoinResult<List<SkinListInfo>>>()
    val appSkinListLiveData: LiveData<RoomJoinResult<List<SkinListInfo>>> get() = _appSkinListLiveData

    private val _skinChangedLiveData = MutableLiveData<Boolean>()
    val skinChangedLiveData: LiveData<Boolean> get() = _skinChangedLiveData

    override fun onCleared() {
        super.onCleared()
        skinManager().removeListener(this)
    }

    /**
     * Unlike the first load, a notification always replaces the cached map. It pushes to the
     * shared LiveData, not the per-call ones.
     */
    override fun onSkinResourcesChanged(map: EnumMap<SkinResourceType, Map<String, String>>) {
        skinResources = map
        send(getSkinResourcesLiveData(), map)
    }

    fun getAppSkinList() {
        viewModelScope.launch {
            send(
                appSkinListLiveData,
                when (val listResult = skinManager().getAppSkinList()) {
                    is RoomJoinResult.Success -> {
                        val list = listResult.data.data
                        // A success whose inner data is null becomes a failure carrying
                        // CommonDataNullError. Observers therefore only see Success with a
                        // non-null list.
                        if (list == null) {
                            RoomJoinResult.ApiResultFailure(CommonDataNullError())
                        } else {
                            RoomJoinResult.Success(list)
                        }
                    }
                    is RoomJoinResult.ApiResultFailure -> RoomJoinResult.ApiResultFailure(listResult.value)
                }
            )
        }
    }

    fun markSkinChanged() {
        // Only ever posts true, so each emission is itself the signal and the value carries no
        // state.
        send(skinChangedLiveData, true)
    }

    fun removeSkin(skinListInfo: SkinListInfo) {
        skinManager().removeSkin(skinListInfo)
    }

    fun applySkin(skinInfo: SkinListInfo) {
        skinManager().applySkin(Lazy(skinInfo))
    }

    override fun setSkinEnabled(enabled: Boolean) {
        skinManager().setSkinEnabled(enabled)
    }

    override fun getSkinType(): SkinType = skinManager().getSkinType()

    fun useSkin(
        goodId: Long, opType: UserSkinOpType
    ): LiveData<RoomJoinResult<Boolean>> {
        val liveData = MutableLiveData2<RoomJoinResult<Boolean>>()
        viewModelScope.launch {
            // On success, the shared changed flag is raised before the per-call result is sent. On
            // failure, only the serverCode is kept and rebuilt through RoleListener.createError
            // under "skin".
            when (val opSkinResult = skinManager().useSkin(goodId, opType)) {
                is RoomJoinResult.Success -> {
                    markSkinChanged()
                    send(liveData, RoomJoinResult.Success(true))
                }
                is RoomJoinResult.ApiResultFailure -> {
                    send(
                        liveData,
                        RoomJoinResult.ApiResultFailure(
                            RoleListener.createError("skin", opSkinResult.value.serverCode)
                        )
                    )
                }
            }
        }
        return liveData
    }

    fun getCurrentSkinItem(): Lazy = skinManager().getCurrentSkinItem()
}
