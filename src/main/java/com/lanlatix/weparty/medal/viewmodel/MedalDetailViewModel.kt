/*
 * Holds the state of a medal detail screen. loadMedalDetail builds a list of selectable entries,
 * either one per sub-level of a single medal or one per medal in a sorted list, and publishes the
 * list, the chosen medal's detail and its position through LiveData. chooseMedalLevel then moves
 * the selection within that list. Both run in viewModelScope coroutines and share medalItems,
 * subLevelMode and selectedPosition, so chooseMedalLevel acts only on entries that a load has
 * filled in.
 */
package com.lanlatix.weparty.medal.viewmodel

import androidx.lifecycle.MutableLiveData
import app.medal.item.MedalSelectionState
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MedalDetailViewModel : BaseViewModel() {
    /**
     * 当前勋章详情
     */
    val medalDetail = MutableLiveData<MedalDetail>()

    /**
     * Backing list behind itemList, cleared and refilled on each load and changed in place by
     * chooseMedalLevel.
     */
    private val medalItems = arrayListOf<MedalSelectionState>()

    /**
     * 勋章列表
     */
    val itemList = MutableLiveData<List<MedalSelectionState>>()

    /**
     * Set while loading from initMedal.isSubLevelMedal; it decides how chooseMedalLevel matches
     * entries.
     */
    private var subLevelMode = false
    /**
     * Starts at -1, so the first chooseMedalLevel call is never skipped as a repeat of the current
     * position.
     */
    private var selectedPosition = -1

    val selectedPositionLiveData = DefaultGatedLiveData<Int>()

    /**
     * 加载勋章详情
     *
     * @param initMedal 初始化勋章
     * @param medalList 勋章列表
     */
    fun loadMedalDetail(
        initMedal: MedalData?,
        medalList: ArrayList<MedalData>?
    ) {
        // Both arguments are required even on the sub-level path, which reads only initMedal.
        if (initMedal == null || medalList.isNullOrEmpty()) return
        viewModelScope.launch {
            val listResult: MedalDetailResult = if (initMedal.isSubLevelMedal) {
                subLevelMode = true
                processSubLevelMedal(initMedal)
            } else {
                subLevelMode = false
                processSublevelNotSpecifiedMedal(initMedal, medalList)
            }
            medalItems.clear()
            medalItems.addAll(listResult.itemList)
            setLiveValue(itemList, medalItems, true)

            var curSelectMedal: MedalSelectionState? = listResult.selectMedal
            var curSelectedPosition = listResult.selectPosition
            // When no entry matched, for example a userSubLevel of 0 or an initMedal id not in the
            // list, the first entry becomes selected at position 0. An empty result leaves the
            // detail and position unchanged.
            if (curSelectMedal == null) {
                curSelectMedal = listResult.itemList.getOrNull(0)
                curSelectedPosition = 0
                if (curSelectMedal != null) {
                    curSelectMedal.selected = true
                }
            }
            curSelectMedal?.run {
                setLiveValue(medalDetail, MedalDetail(this.medal, this.medal.isObtain), true)
                selectedPosition = curSelectedPosition
                setLiveValue(selectedPositionLiveData, selectedPosition, true)
            }
        }
    }

    /**
     * 选择某一等级
     */
    fun chooseMedalLevel(position: Int, item: MedalSelectionState) {
        viewModelScope.launch {
            // Choosing the position that is already selected does nothing, and no LiveData is
            // updated.
            if (position == selectedPosition) {
                return@launch
            }
            medalItems.forEach {
                // In sub-level mode an entry matches only when both medalId and userSubLevel equal
                // the chosen item's. Otherwise medalId alone decides. Matched entries are selected
                // and highlighted, and all others are cleared.
                if (subLevelMode) {
                    if (it.medal.medalId == item.medal.medalId && it.medal.userSubLevel == item.medal.userSubLevel) {
                        it.selected = true
                        it.highlighted = true
                    } else {
                        it.selected = false
                        it.highlighted = false
                    }
                } else {
                    if (it.medal.medalId == item.medal.medalId) {
                        it.selected = true
                        it.highlighted = true
                    } else {
                        it.selected = false
                        it.highlighted = false
                    }
                }
            }
            setLiveValue(itemList, medalItems, true)
            item.medal.run {
                setLiveValue(medalDetail, MedalDetail(this, this.isObtain), true)
                selectedPosition = position
                setLiveValue(selectedPositionLiveData, selectedPosition, true)
            }
        }
    }

    /**
     * 处理子等级勋章
     */
    private fun processSubLevelMedal(medal: MedalData): MedalDetailResult {
        val returnList = arrayListOf<MedalSelectionState>()

        var selectMedal: MedalSelectionState? = null
        var position = 0

        // Levels up to the user's sub-level are owned, and the entry at that level is selected.
        // Example: subLevel 5 and userSubLevel 3 give five copies, with levels 1-3 OWN, 4-5
        // NOT_OBTAIN, and level 3 selected at position 2.
        val maxLevel = medal.userSubLevel
        medal.run {
            val maxSubLevel = medal.subLevel
            // If subLevel is below 1, the range is empty and so is the returned list.
            for (curSubLevel in 1..maxSubLevel) {
                val tempMedal = copy().apply {
                    this.curSubLevel = curSubLevel
                    status =
                        if (curSubLevel <= maxLevel) MedalStatus.OWN.status else MedalStatus.NOT_OBTAIN.status
                }

                val medalItem = MedalSelectionState(tempMedal).apply {
                    this.selected = curSubLevel == maxLevel
                    this.highlighted = false
                }

                if (curSubLevel == maxLevel) {
                    selectMedal = medalItem
                    position = curSubLevel - 1
                }
                returnList.add(medalItem)
            }
        }
        return MedalDetailResult(selectMedal, position, returnList)
    }

    /**
     * 处理不需要子等级界面展示的勋章数据
     */
    private fun processSublevelNotSpecifiedMedal(
        medal: MedalData,
        list: ArrayList<MedalData>
    ): MedalDetailResult {
        // A copy is sorted, so the caller's list keeps its order; position is the index in the
        // sorted order.
        val newList = list.toList().sortedWith(MedalLevelComparator<MedalData>())
        val returnList = arrayListOf<MedalSelectionState>()

        var selectMedal: MedalSelectionState? = null
        var position = 0
        newList.forEachIndexed { i, m ->
            val temp = m
            val tempMedalItem = MedalSelectionState(temp).apply {
                selected = medal.medalId == temp.medalId
                highlighted = false
            }
            // If several entries share the medalId, all are marked selected, but the last one sets
            // selectMedal and position.
            if (medal.medalId == m.medalId) {
                selectMedal = tempMedalItem
                position = i
            }
            returnList.add(tempMedalItem)
        }
        return MedalDetailResult(selectMedal, position, returnList)
    }
}
