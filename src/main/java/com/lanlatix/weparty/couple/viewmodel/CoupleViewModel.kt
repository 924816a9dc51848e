/*
 * Loads couple and friend relationship data through coupleManager and ProfileModule inside
 * viewModelScope, and publishes each outcome to LiveData. Most request methods create a new
 * SingleEventLiveData, return it at once and fill it when the coroutine finishes; the weekly board
 * and getIntimacyInfo instead write to long-lived fields. getIntimacyInfo runs two requests in
 * parallel, adds per-user values from a third request, and flattens everything into one ordered
 * DiffableItem list for cpListLiveData. The instance registers with coupleManager in init and
 * unregisters in onCleared, and the CpRoomListener callbacks forward events into their matching
 * fields in between.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.couple.data.CoupleEmptyItem
import com.lanlatix.weparty.couple.data.CoupleEmptyItem2
import com.lanlatix.weparty.couple.data.CoupleSpaceItem
import com.lanlatix.weparty.couple.data.CoupleTitleData
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.FriendData
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.couple.manager.coupleManager
import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfo2
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.CpRankingRewards
import com.lanlatix.weparty.module.couple.data.CpUserLevelReward
import com.lanlatix.weparty.module.couple.data.CpWeeklyRankBoard
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyOnMicNotify
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.family.data.CpRoomInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import photosource.LikePhotoDataSource
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse as Res
import app.common.base.Result2 as Rlt
import app.weburl.WebUrls
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import resource.ResourceUtils

/**
 * Also serves as the LikePhotoDataSource and CpRoomListener for its owner, so coupleManager can
 * call into it while it is registered.
 */
class CoupleViewModel : BaseViewModel(), LikePhotoDataSource, CpRoomListener {

    /**
     * In the shown code only failures reach this field: a failed intimacy request, a failed
     * user-info request, or CommonDataNullError when the response has no data. Successful lists go
     * to cpListLiveData.
     */
    val intimacyInfoLiveData = MutableLiveData<Any>()

    val cpNotifyLiveData = MutableLiveData<IntimacyOnMicNotify>()

    val cpRoomInfoLiveData = MutableLiveData<CpRoomInfo?>()

    /**
     * Set by onCpRoomStatus as Pair(intimacyId, roomId), so first is the intimacy id and second
     * the room id.
     */
    val intimacyPointsLiveData = MutableLiveData<Pair<Long, Int>>()

    /**
     * Set by onCpRoomAction as Pair(intimacyId, action).
     */
    val intimacyLevelLiveData = MutableLiveData<Pair<Long, Int>>()

    /**
     * Holds both success and failure results of getCpWeeklyRankBoard; observers must check the Rlt
     * subtype.
     */
    val userInfoLiveData = MutableLiveData<Rlt<Res<CpWeeklyRankBoard>>>()

    /**
     * Declared without an initializer and assigned in init.
     */
    val cpListLiveData: MutableLiveData<List<DiffableItem>>

    init {
        // Paired with removeListener in onCleared; without that pairing, coupleManager would keep
        // calling a cleared instance.
        coupleManager.addListener(this)
        cpListLiveData = MutableLiveData()
    }

    /**
     * Each call returns a new SingleEventLiveData that stays empty until the coroutine binds a
     * value. Only Success and Failed are bound, so any other Rlt subtype leaves it unset.
     */
    fun getCommonActivityRewardInfo(): SingleEventLiveData<Rlt<Res<CommonActivityRewardInfo2>>> {
        val liveData =
            SingleEventLiveData<Rlt<Res<CommonActivityRewardInfo2>>>()
        viewModelScope.launch {
            val loadRst = coupleManager.getCommonActivityRewardInfo(CommonActivityRewardInfoReq(1))
            if (loadRst is Rlt.Success) {
                bindLiveValue(liveData, loadRst)
            } else if (loadRst is Rlt.Failed) {
                bindLiveValue(liveData, loadRst)
            }
        }
        return liveData
    }

    /**
     * Builds the list for uid. Failures go to intimacyInfoLiveData and leave cpListLiveData
     * unchanged; a null type is passed on as a null type code.
     */
    fun getIntimacyInfo(uid: Long, type: CoupleType?, status: IntimacyStatus) {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently and the total
            // wait is the slower of the two.
            val intimacyInfoRltDef = async { coupleManager.getIntimacyInfo(uid, type?.type, status.status) }
            val userInfoRltDef = async { ProfileModule.fetchUserInfo(uid) }

            val intimacyInfoRlt = intimacyInfoRltDef.await()
            val userInfoRlt = userInfoRltDef.await()

            // The intimacy failure is checked first, so it is the one reported when both requests
            // fail.
            if (intimacyInfoRlt is Rlt.Failed) {
                intimacyInfoLiveData.setLiveValue(intimacyInfoRlt, true)
                return@launch
            }

            if (userInfoRlt is Rlt.Failed) {
                intimacyInfoLiveData.setLiveValue(userInfoRlt, true)
                return@launch
            }

            // These casts hold because both Failed cases returned above.
            val userInfo = (userInfoRlt as Rlt.Success).data
            val intimacyInfo =
                (intimacyInfoRlt as Rlt.Success<Res<GetIntimacyInfoRes>>).data.data
            if (intimacyInfo != null) {
                // Collects the viewed uid plus every couple and friend uid; toSet below removes
                // duplicates before the lookup.
                val uids = mutableListOf<Long>()
                uids.add(uid)
                intimacyInfo.couples?.forEach {
                    uids.add(it.uid)
                }

                intimacyInfo.friends?.forEach {
                    uids.add(it.uid)
                }

                // Attach the per-user values to the couple and friend entries; the own value goes to CoupleData
                val followState = if (uids.isEmpty()) 0L else {
                    // Example: uid 5 with friends 7 and 9 and a result map {5: 3, 7: 12} gives
                    // friend 7 roomId 12, friend 9 roomId null, and followState 3. On failure, no
                    // roomId is set and followState is 0.
                    val ret = ProfileModule.fetchFollowCounts(uids.toSet())
                    if (ret is Rlt.Success) {
                        @Suppress("Unchecked_Cast")
                        val followMap = ret.data
                        intimacyInfo.couples?.forEach {
                            it.roomId = followMap[it.uid]
                        }
                        intimacyInfo.friends?.forEach {
                            it.roomId = followMap[it.uid]
                        }
                        (followMap[uid] ?: 0L)
                    } else {
                        0L
                    }
                }

                // Final order: spacer, couple title with the rule URL, one CoupleData, friend
                // title without URL, one FriendData per friend, empty slots, then the optional
                // trailing item.
                val newData = mutableListOf<DiffableItem>()
                newData.add(CoupleEmptyItem)
                newData.add(
                    CoupleTitleData(
                        ResourceUtils.getString(R.string.couple_couple),
                        WebUrls.coupleRuleUrl
                    )
                )
                // Only the first couple entry is shown; it is null when couples is null or empty.
                newData.add(
                    CoupleData(
                        uid,
                        userInfo,
                        followState,
                        intimacyInfo.couples?.firstOrNull()
                    ),
                )

                val friends = intimacyInfo.friends ?: emptyList()
                newData.add(CoupleTitleData(ResourceUtils.getString(R.string.couple_friend), null))
                friends.forEach {
                    newData.add(
                        FriendData(uid, it)
                    )
                }

                // Fill the remaining unlocked friend positions with empty slots
                if (friends.size < intimacyInfo.friendPosition) {
                    // Example: friendPosition 5 with 2 friends adds 3 CoupleSpaceItem. When
                    // friends already fill or exceed friendPosition, nothing is added.
                    val count = intimacyInfo.friendPosition - friends.size
                    for (index in 0 until count) {
                        newData.add(CoupleSpaceItem)
                    }
                }

                val isSelfUser = uid == ProfileModule.getSelfUid()

                // The trailing item is added only for the signed-in user's own list and only while
                // friendPosition is below 50.
                if (intimacyInfo.friendPosition < 50 && isSelfUser) {
                    newData.add(CoupleEmptyItem2)
                }

                cpListLiveData.setLiveValue(newData, true)
            } else {
                // A success without a data body is reported as a failure here, not as an empty
                // list.
                intimacyInfoLiveData.setLiveValue(Rlt.Failed(CommonDataNullError()), true)
            }
        }
    }

    /**
     * Same pattern as getCommonActivityRewardInfo: a new single-event holder per call, bound only
     * on Success or Failed.
     */
    fun getCpRankingRewards(): SingleEventLiveData<Rlt<Res<List<CpRankingRewards>>>> {
        val liveData = SingleEventLiveData<Rlt<Res<List<CpRankingRewards>>>>()
        viewModelScope.launch {
            val loadRst = coupleManager.getCpRankingRewards()
            if (loadRst is Rlt.Success) {
                bindLiveValue(liveData, loadRst)
            } else if (loadRst is Rlt.Failed) {
                bindLiveValue(liveData, loadRst)
            }
        }
        return liveData
    }

    /**
     * Exposes the same instance as cpRoomInfoLiveData, so onCpRoomInfoLoaded updates are what this
     * property delivers.
     */
    override val lifecycleOwner: MutableLiveData<CpRoomInfo?>
        get() = cpRoomInfoLiveData

    override fun onCleared() {
        super.onCleared()
        coupleManager.removeListener(this)
    }

    /**
     * Requests only confirmed Couple-type entries for uid and returns the first one. An empty or
     * missing couples list is reported as CommonDataNullError.
     */
    override fun getLikeRecordsByUid(uid: Long): SingleEventLiveData<Rlt<CoupleUserInfo>> {
        val liveData = SingleEventLiveData<Rlt<CoupleUserInfo>>()
        viewModelScope.launch {
            val loadRst =
                coupleManager.getIntimacyInfo(uid, CoupleType.Couple.type, IntimacyStatus.Confirmed.status)
            if (loadRst is Rlt.Success) {
                val intimacyInfo = loadRst.data.data
                val collectedData =
                    intimacyInfo?.couples?.firstOrNull()
                if (collectedData != null) {
                    bindLiveValue(liveData, Rlt.Success(collectedData))
                } else {
                    bindLiveValue(liveData, Rlt.Failed(CommonDataNullError()))
                }
            } else if (loadRst is Rlt.Failed) {
                bindLiveValue(liveData, loadRst)
            }
        }
        return liveData
    }

    /**
     * Unlike the reward loaders, this binds whatever result arrives, with no check of its subtype.
     */
    fun unlockedFriendPosition(): SingleEventLiveData<Rlt<Any>> {
        val liveData = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val loadRst = coupleManager.unlockFriendPosition()
            bindLiveValue(liveData, loadRst)
        }
        return liveData
    }

    fun getCpFerrisWheel(): SingleEventLiveData<Rlt<Res<List<CpFerrisWheel>>>> {
        val liveData = SingleEventLiveData<Rlt<Res<List<CpFerrisWheel>>>>()
        viewModelScope.launch {
            val loadRst = coupleManager.getCpFerrisWheel()
            if (loadRst is Rlt.Success) {
                bindLiveValue(liveData, loadRst)
            } else if (loadRst is Rlt.Failed) {
                bindLiveValue(liveData, loadRst)
            }
        }
        return liveData
    }

    /**
     * Callback from coupleManager; the Pair order is (intimacyId, roomId), the reverse of the
     * parameter order.
     */
    override fun onCpRoomStatus(roomId: Int, intimacyId: Long) {
        intimacyPointsLiveData.setLiveValue(Pair(intimacyId, roomId), false)
    }

    override fun onCpChanged(notify: IntimacyOnMicNotify) {
        cpNotifyLiveData.setLiveValue(notify, false)
    }

    /**
     * The date string uses the device's default locale and time zone, so the same boardTime can
     * format to a different day on different devices. Both the string and the raw millis are sent.
     */
    fun getCpWeeklyRankBoard(boardTime: Long) {
        viewModelScope.launch {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(boardTime))
            val loadRst = coupleManager.getCpWeeklyRankBoard(CpWeeklyRankBoardReq(date, boardTime))
            if (loadRst is Rlt.Success) {
                userInfoLiveData.setLiveValue(loadRst, true)
            } else if (loadRst is Rlt.Failed) {
                userInfoLiveData.setLiveValue(loadRst, true)
            }
        }
    }

    /**
     * The result is bound without filtering, so callers see success and failure alike.
     */
    fun inviteIntimacy(uid: Long, type: CoupleType): SingleEventLiveData<Rlt<Any>> {
        val liveData = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val loadRst = coupleManager.inviteIntimacy(InviteIntimacyReq(uid, type.type))
            bindLiveValue(liveData, loadRst)
        }
        return liveData
    }

    /**
     * Uses the batch overload of getIntimacyInfo, which returns a list per uid. Uids whose list is
     * empty are left out of the map, and the map is bound even when it ends up empty.
     */
    override fun loadLikeRecords(
        uids: ArrayList<Long>,
        cached: Boolean
    ): SingleEventLiveData<Map<Long, CoupleBaseUserInfo>> {
        val liveData = SingleEventLiveData<Map<Long, CoupleBaseUserInfo>>()
        viewModelScope.launch {
            val rst = coupleManager.getIntimacyInfo(uids, CoupleType.Couple, cached)
            val result = mutableMapOf<Long, CoupleBaseUserInfo>()
            rst.forEach {
                val info = it.value.firstOrNull() ?: return@forEach
                result[it.key] = info
            }
            bindLiveValue(liveData, result)
        }
        return liveData
    }

    /**
     * otherUid is passed to coupleManager next to the request rather than inside it.
     */
    fun dissolveIntimacy(
        otherUid: Long,
        type: CoupleType,
        intimacyId: String
    ): SingleEventLiveData<Rlt<Any>> {
        val liveData = SingleEventLiveData<Rlt<Any>>()
        viewModelScope.launch {
            val rst =
                coupleManager.dissolveIntimacy(
                    DissolveIntimacyReq(
                        intimacyId,
                        type.type
                    ), otherUid
                )
            bindLiveValue(liveData, rst)
        }
        return liveData
    }

    /**
     * Forwards the event as Pair(intimacyId, action).
     */
    override fun onCpRoomAction(action: Int, intimacyId: Long) {
        intimacyLevelLiveData.setLiveValue(Pair(intimacyId, action), false)
    }

    /**
     * Same single-event pattern as the other reward loaders.
     */
    fun getCpUserLevelRewards(): SingleEventLiveData<Rlt<Res<List<CpUserLevelReward>>>> {
        val liveData =
            SingleEventLiveData<Rlt<Res<List<CpUserLevelReward>>>>()
        viewModelScope.launch {
            val loadRst = coupleManager.getCpUserLevelRewards()
            if (loadRst is Rlt.Success) {
                bindLiveValue(liveData, loadRst)
            } else if (loadRst is Rlt.Failed) {
                bindLiveValue(liveData, loadRst)
            }
        }
        return liveData
    }

    /**
     * A null info is forwarded as well, so observers of cpRoomInfoLiveData must handle null.
     */
    override fun onCpRoomInfoLoaded(info: CpRoomInfo?) {
        cpRoomInfoLiveData.setLiveValue(info, false)
    }

    /**
     * The caller supplies the holder and keeps it, so one observer can follow several hang or
     * unhang requests. Nothing is returned.
     */
    fun hangingIntimacy(
        liveData: SingleEventLiveData<Rlt<Any>>,
        intimacyId: String,
        status: CoupleHangingStatus,
        type: CoupleType,
        otherUid: Long
    ) {
        viewModelScope.launch {
            val result = coupleManager.hangingIntimacy(HangingIntimacyReq(intimacyId, status.status, type.type),otherUid)
            bindLiveValue(liveData, result)
        }
    }

}
