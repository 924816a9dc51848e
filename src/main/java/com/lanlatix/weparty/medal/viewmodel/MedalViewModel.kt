/*
 * Holds the medal screen's state. It fetches a user's equipped medals and full medal list in
 * parallel, then indexes the full list by id and by MedalType group, and exposes the results
 * through LiveData fields updated with setLiveValue. Reordering, equipping and unequipping act on
 * the in-memory equippedMedals list. updateEquippedMedalToNet sends that list's current id order
 * to the server, so it should follow those edits. Share screenshots are captured, compressed and
 * optionally uploaded, with each outcome delivered through a fresh SingleEventLiveData returned at
 * once to the caller.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import applog.Logger
import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.ViewShotSaver
import com.lanlatix.weparty.App
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.medal.manager.MedalRepository
import com.lanlatix.weparty.medal.manager.medalManager
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.medal.data.MedalType
import com.lanlatix.weparty.module.profile.data.UserInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import medal.MedalInfo
import app.medal.api.MedalApi
import medal.data.UpdateMyEquippedPosition
import app.medal.item.AllMedalItemData
import app.medal.item.EquippedMedalItemData
import app.medal.item.MedalItemData
import app.medal.item.MedalListEmptyItemData
import app.profile.api.ProfileLiveDataSource
import app.common.base.Result2 as Result
import java.util.concurrent.ConcurrentHashMap

class MedalViewModel: BaseViewModel(), MedalRepository.MedalStateListener, ProfileLiveDataSource {
    // The listener is registered before any of the properties below are initialized
    init {
        medalManager.addListener(this)
    }

    /**
     * Created on first use, so construction and the medalManager registration in init never touch
     * networkService.
     */
    private val medalHttpService: MedalApi by lazy { App.instance.networkService.create(MedalApi::class.java) }
    /**
     * This list's order is the equipped order: adjustEquippedMedalPosition reorders it in place
     * and updateEquippedMedalToNet reads ids from it. loadMedalInfo posts this same list object to
     * equippedMedalsLiveData.
     */
    val equippedMedals = ArrayList<EquippedMedalItemData>()
    val equippedMedalsLiveData = MutableLiveData<List<EquippedMedalItemData>>()

    /** 奖章id与奖章映射 */
    val medalsById = LinkedHashMap<Long, MedalData>()
    /** 奖章类型与奖章包装类映射 */
    private val medalsByType = LinkedHashMap<MedalType, ArrayList<AllMedalItemData>>()
    /** 奖章加载完成 */
    val medalsLoaded = MutableLiveData<Boolean>()

    var selectedType = MedalType.OTHER
    val selectedMedalList = MutableLiveData<List<MedalItemData>>()
    /**
     * Carries the (from, to) indexes of the last move. When it is posted, equippedMedals already
     * holds the new order.
     */
    val equippedPositionChange = MutableLiveData<Pair<Int, Int>>()

    /** 奖章加载中 */
    val loadingFlags = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()
    val pendingFlags = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()

    val medalCount = MutableLiveData<Int>()
    val maxCount = MutableLiveData<Int>()
    /** 某个具体奖章更新通知 */
    val selectedMedal = MutableLiveData<MedalData>()

    /**
     * Each medal change reported by medalManager lands in selectedMedal, which getLiveGiftList
     * also returns.
     */
    override fun onMedalUpdated(medalData: MedalData) {
        setLiveValue(selectedMedal, medalData, true)
    }

    /**
     * Matches the addListener call in init, so the manager no longer calls back into a cleared
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        medalManager.removeListener(this)
    }

    /**
     * The LiveData is returned before any result exists. It is filled later by the coroutine,
     * which stops if the model is cleared.
     */
    override fun getProfileLive(userInfo: UserInfo): SingleEventLiveData<List<MedalInfo>> {
        val liveData = SingleEventLiveData<List<MedalInfo>>()
        viewModelScope.launch {
            getUserProfileMedalList(liveData, userInfo)
        }
        return liveData
    }

    override fun queryGifts(vipLevel: Int, medalIds: List<Long>?, medalLevels: Map<Long, Int>?): SingleEventLiveData<List<MedalInfo>> {
        val liveData = SingleEventLiveData<List<MedalInfo>>()
        viewModelScope.launch {
            // Null ids or levels are turned into empty collections before the lookup.
            getUserProfileMedalList(liveData, vipLevel, medalIds.orEmpty(), medalLevels.orEmpty())
        }
        return liveData
    }

    /**
     * Looks up the group through MedalType.findByType, then keeps only medals whose raw type
     * equals the argument. A group with no entry gives an empty list.
     */
    fun getMedalsByType(type: Int): List<MedalData> {
        val tempList = medalsByType[MedalType.findByType(type)] ?: return emptyList()
        val filterList = tempList.filter { it.medal.type == type }
        return filterList.map { it.medal }
    }

    fun selectMedalListByType(type: MedalType) {
        viewModelScope.launch {
            selectedType = type
            val medalList = medalsByType[type]
            // A missing or empty group shows a single MedalListEmptyItemData placeholder row
            // instead of an empty list.
            if(medalList.isNullOrEmpty()) {
                setLiveValue(selectedMedalList, listOf(MedalListEmptyItemData()), true)
                return@launch
            }
            setLiveValue(selectedMedalList, medalList, true)
        }
    }

    fun adjustEquippedMedalPosition(fromPosition: Int, toPosition: Int) {
        // Out-of-range indexes are dropped before anything changes. A move is a remove followed by
        // an insert, so [A,B,C] moved from 0 to 2 gives [B,C,A].
        if(fromPosition < 0 || toPosition < 0
            || fromPosition >= equippedMedals.size || toPosition >= equippedMedals.size) {
            return
        }
        viewModelScope.launch {
            val first = equippedMedals.removeAt(fromPosition)
            equippedMedals.add(toPosition, first)
            setLiveValue(equippedPositionChange, Pair(fromPosition, toPosition), true)
        }
    }

    fun setAllLoadingFlags(flag: Boolean) {
        loadingFlags.values.forEach {
            setLiveValue(it, flag, true)
        }
    }

    fun loadMedalInfo() {
        viewModelScope.launch {
            // Both requests run at once. The equipped result is read first because its ids mark
            // statuses in the full list.
            val equippedMedalRltDef = async { medalHttpService.getUserMedals(MedalStatus.EQUIPPED.status) }
            val allMedalRltDef = async { medalHttpService.getUserMedals() }
            val equippedResult = equippedMedalRltDef.await()
            val medalResult = allMedalRltDef.await()
            val equippedIdSet = HashSet<Long>()
            // If the equipped request fails, the previous equippedMedals stays and equippedIdSet
            // is empty, so no medal in the full list is marked EQUIPPED here.
            if(equippedResult is Result.Success) {
                val medalList = equippedResult.data.data
                val tempList = medalList?.map {
                    EquippedMedalItemData(it)
                }.orEmpty()
                equippedMedals.clear()
                equippedMedals.addAll(tempList)
                equippedIdSet.addAll(tempList.map { it.medal.medalId })
                setLiveValue(equippedMedalsLiveData, equippedMedals, true)
            }
            // If the full-list request fails, medalsById and medalsByType keep their old contents
            // and medalsLoaded is not posted.
            if(medalResult is Result.Success) {
                val tempList = ArrayList<AllMedalItemData>()
                val tempMap = LinkedHashMap<Long, MedalData>()
                val medalList = medalResult.data.data
                medalList?.forEach {
                    if(equippedIdSet.contains(it.medalId)) {
                        // The status is written onto the MedalData object itself, which the item
                        // wrapper and medalsById then share.
                        it.status = MedalStatus.EQUIPPED.status
                    }
                    tempList.add(AllMedalItemData(it))
                    tempMap[it.medalId] = it
                }
                if(tempList.size > 1) {
                    // Sorted ascending by createTime. Groups are built from this sorted list, so
                    // each group keeps that order.
                    tempList.sortWith(compareBy { it.medal.createTime })
                }
                // LinkedHashMap keeps groups in the order in which their first medal appears in
                // the sorted list.
                val typedList = LinkedHashMap<MedalType, ArrayList<AllMedalItemData>>()
                tempList.forEach { holdData ->
                    val medal = holdData.medal
                    val type = medal.type
                    val key = MedalType.findByType(type)
                    val subList = typedList.getOrPut(key) { ArrayList() }
                    subList.add(holdData)
                }
                // The shared maps are replaced only after the new ones are fully built, so readers
                // never see a half-built index.
                medalsById.clear()
                medalsById.putAll(tempMap)
                medalsByType.clear()
                medalsByType.putAll(typedList)
                setLiveValue(medalsLoaded, true, true)
            }
        }
    }

    fun saveImageToAlbum(targetView: RoundConstraintLayout) : SingleEventLiveData<Pair<Boolean, String>> {
        val liveData = SingleEventLiveData<Pair<Boolean, String>>()
        viewModelScope.launch {
            // When the capture or compression step returns null, the coroutine ends here.
            val filePath = shotViewAndSave(targetView) ?: return@launch
            // Posts true with the path of the compressed screenshot file.
            liveData.postValue(Pair(true, filePath))
        }
        return liveData
    }

    fun saveImgAndUpload(targetView: RoundConstraintLayout): SingleEventLiveData<Pair<Boolean, String>> {
        val liveData = SingleEventLiveData<Pair<Boolean, String>>()
        viewModelScope.launch {
            // Shares the capture step with saveImageToAlbum, then uploads the compressed file.
            val filePath = shotViewAndSave(targetView) ?: return@launch
            var url: String? = null
            val result = uploadImg(filePath)
            if(result is Result.Success) {
                url = result.data
            }
            val success = url != null
            // Success means the upload returned a Success with its data. Otherwise false is posted
            // with an empty string.
            liveData.postValue(Pair(success, url ?: ""))
        }
        return liveData
    }

    private suspend fun uploadImg(filePath: String): Result<String> {
        val ossService = App.instance.ossService
        // The file is uploaded as a compressed, public image under the medal scene.
        val localFile = UploadFile.LocalFile(
            filePath,
            UploadFile.FileType.IMAGE,
            isCompress = true,
            scene = CommonScenes.medalScene.value,
            isPublic = true
        )
        val result = ossService.upload(localFile, null)
        // A failed upload is only logged here, and the same Result goes back to the caller.
        if(result is Result.Failed) {
            Logger.e("MedalViewModel", "uploadShareImg, upload failed, filePath:$filePath", result)
        }
        return result
    }

    /**
     * Captures the view as a PNG named medal_share in shareImagePath after a 300 ms delay, then
     * compresses it. Returns the compressed file's path, or null if the directory is missing, the
     * capture fails, or compression fails or yields no data.
     */
    private suspend fun shotViewAndSave(targetView: View): String? {
        val targetPath = FilePath.shareImagePath
        if(targetPath.isNullOrEmpty()) {
            Logger.w("MedalViewModel", "shotViewAndSave fail, for shareImagePath is null.", null)
            return null
        }
        val shotPath = ViewShotSaver.with(targetView)
            .path(targetPath)
            .filename("medal_share")
            .delay(300)
            .suffix(".png")
            .save()
        if(shotPath.isNullOrEmpty()) {
            Logger.w("MedalViewModel", "shotViewAndSave fail, for ViewShot fail.", null)
            return null
        }

        val compressResult = shotPath.compressImage(600, 1068, 500, 50)
        if(compressResult is Result.Failed) {
            Logger.e("MedalViewModel", "shotViewAndSave fail, for compress failed, filePath:$shotPath", compressResult)
        } else if(compressResult is Result.Success) {
            val data = compressResult.data
            if(data != null) {
                return data.path
            }
        }
        return null
    }

    /**
     * Returns the same LiveData that onMedalUpdated writes.
     */
    override fun getLiveGiftList(): MutableLiveData<MedalData> {
        return selectedMedal
    }

    fun equipMedal(medal: MedalData) {
        viewModelScope.launch {
            // The work happens in equipMedalInternal, run in viewModelScope.
            equipMedalInternal(medal)
        }
    }
    fun unEquipMedal(medal: MedalData) {
        viewModelScope.launch {
            // The work happens in unEquipMedalInternal, run in viewModelScope.
            unEquipMedalInternal(medal)
        }
    }

    fun updateEquippedMedalToNet() {
        viewModelScope.launch {
            // Ids are sent in the current order of equippedMedals, so any reordering done before
            // this call is what the server receives.
            val medalIds = equippedMedals.map { it.medal.medalId }
            val result = medalHttpService.updateUserMedal(UpdateMyEquippedPosition(ArrayList(medalIds)))
            // On failure the error is only logged. The local list keeps its order and nothing is
            // posted.
            if(result is Result.Failed) {
                Logger.e("MedalViewModel", "updateEquippedMedalToNet, update failed, medalIds:$medalIds", result)
            }
        }
    }
}
