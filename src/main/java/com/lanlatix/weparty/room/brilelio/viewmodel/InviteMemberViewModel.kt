/*
 * Builds the current user's invite list from the confirmed intimacy rank: couples and friends are
 * merged by uid, matched with room member profiles, and ordered online first. getInviteMemberList
 * launches a coroutine in viewModelScope and returns its SingleEventLiveData at once, binding the
 * list later. If the rank request gives null, nothing is ever bound.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

import androidx.lifecycle.viewModelScope
import app.room.core.RoomMemberHandler
import app.room.listener2.MemberRoleListener
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.sdk.service.getRoomService
import kotlinx.coroutines.launch
import result.orNull

class InviteMemberViewModel : BaseViewModel() {

    /**
     * Resolved on first use, so the room service is queried only once a list is built.
     */
    private val memberController: Lazy<RoomMemberHandler<MemberRoleListener>> = lazy {
        getRoomService().getMemberController()
    }

    fun getInviteMemberList(): SingleEventLiveData<List<InviteMemberData>> {
        val listLv = SingleEventLiveData<List<InviteMemberData>>()
        viewModelScope.launch {
            CoupleModule.fetchIntimacyRank(
                ProfileModule.getSelfUid(),
                0,
                IntimacyStatus.Confirmed.status,
                true
            ).orNull()?.let { socketRes ->
                val data = socketRes.data
                // A response without data binds an empty list, so observers still receive a value.
                if (data == null) {
                    listLv.bindLiveValue(this@InviteMemberViewModel, emptyList<InviteMemberData>())
                } else {
                    // The LinkedHashSet drops a uid that is both a couple and a friend, so each
                    // profile is fetched once.
                    val uidSet = LinkedHashSet<Long>()
                    val couples = data.couples
                    if (!couples.isNullOrEmpty()) {
                        for (couple in couples) {
                            uidSet.add(couple.uid)
                        }
                    }
                    val friends = data.friends
                    if (!friends.isNullOrEmpty()) {
                        for (friend in friends) {
                            uidSet.add(friend.uid)
                        }
                    }

                    val resultList = ArrayList<InviteMemberData>()
                    // If the profile fetch fails, this is null and every row carries a null
                    // userInfo.
                    val memberMap = memberController.value.fetchUsersInfo(uidSet).orNull()

                    val map = HashMap<Long, InviteMemberData>()

                    // If a uid repeats among couples, its existing row is reused and added to the
                    // list again.
                    couples?.forEach { couple ->
                        val uid = couple.uid
                        val cpData = map[uid] ?: InviteMemberData(
                            memberMap?.get(couple.uid),
                            mutableSetOf(CoupleType.Couple),
                            couple,
                            BrileLioModule.getRemainingTime(couple.uid)
                        ).also {
                            map[uid] = it
                        }
                        resultList.add(cpData)
                    }
                    friends?.forEach { friend ->
                        val uid = friend.uid
                        // A friend already listed as a couple gains Friend in its types instead of
                        // getting a new row; for example, uid 7 in both lists yields one row
                        // holding Couple and Friend.
                        val cpData = map[uid]
                        if (cpData != null) {
                            cpData.cpTypes.add(CoupleType.Friend)
                        } else {
                            val setData = InviteMemberData(
                                memberMap?.get(friend.uid),
                                mutableSetOf(CoupleType.Friend),
                                friend,
                                BrileLioModule.getRemainingTime(friend.uid)
                            )
                            map[uid] = setData
                            resultList.add(setData)
                        }
                    }

                    // Online members first, then the offline ones
                    val listOnline = ArrayList<InviteMemberData>()
                    val listOffline = ArrayList<InviteMemberData>()
                    // A stable split on the relation record's online flag: within each group,
                    // couples stay first, then friends, in response order.
                    for (item in resultList) {
                        if (item.cpFriendInfo.online) {
                            listOnline.add(item)
                        } else {
                            listOffline.add(item)
                        }
                    }
                    listOnline.addAll(listOffline)
                    listLv.bindLiveValue(this@InviteMemberViewModel, listOnline)
                }
            }
        }
        // Returned before the coroutine finishes; observers get the value once it is bound.
        return listLv
    }

}
