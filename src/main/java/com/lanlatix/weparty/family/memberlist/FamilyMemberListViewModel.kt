/*
 * Loads a family's member list through familyManager.dissolveFamily in viewModelScope and
 * publishes one of three states to memberList, which also serves as the room status: member items,
 * a single EmptyFamilyState, or a single ErrorFamilyState with a failure toast. Any other result
 * kind changes nothing.
 */
package com.lanlatix.weparty.family.memberlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.data.FollowState
import app.family.model.EmptyFamilyState
import app.family.model.ErrorFamilyState
import app.family.model.FamilyMemberItem
import app.family.model.FamilyDiffItem
import app.family.repo.RoomStatusSource
import kotlinx.coroutines.launch
import app.common.base.Result2 as Result
import toast.ToastUtils

class FamilyMemberListViewModel : BaseViewModel(), RoomStatusSource {
    val memberList = MutableLiveData<List<FamilyDiffItem>>()

    override fun getRoomStatus() = memberList
    /**
     * Refilled only on a non-empty success; empty and failed loads leave earlier entries in place.
     */
    val cachedMembers = mutableListOf<FamilyMemberItem>()

    override fun setRoomId(familyId: Long) {
        viewModelScope.launch { when(val result = familyManager.dissolveFamily(familyId)) {
            is Result.Success -> {
                // An empty member list becomes the empty state rather than an empty list.
                result.data.familyMemberList.takeIf {
                    it.isNotEmpty()
                }?.let { list ->
                    val data = list.map { FamilyMemberItem(it, if (it.isFollow) FollowState.HasFollow else FollowState.UnFollow) }
                    memberList.setLiveValue(data, true)
                    // This second mapping gives the cache its own item objects, separate from the
                    // ones published above.
                    val data1 = list.map { FamilyMemberItem(it, if (it.isFollow) FollowState.HasFollow else FollowState.UnFollow) }
                    cachedMembers.clear()
                    cachedMembers.addAll(data1)
                } ?: run {
                    memberList.setLiveValue(listOf(EmptyFamilyState), true)
                }
            }
            is Result.Failed -> {
                ToastUtils.showFailure(result)
                memberList.setLiveValue(listOf(ErrorFamilyState), true)
            }
            else -> Unit
        } }
    }
}
