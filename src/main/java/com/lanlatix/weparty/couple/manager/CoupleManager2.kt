package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse

/**
 * Contract for couple data and actions; listeners of type CpRoomListener are registered through
 * the inherited FrameListenerRegistry.
 */
interface CoupleManager2 : FrameListenerRegistry<CpRoomListener> {
    suspend fun loadCoupleSummary()

    suspend fun saveShowcaseItem(e: CpWeeklyRankBoardReq)

    /**
     * type defaults to 0 but is nullable, so callers may pass null explicitly; fromClick defaults
     * to false when omitted.
     */
    suspend fun loadCoupleList(
        uid: Long,
        type: Int? = 0,
        page: Int,
        fromClick: Boolean = false
    ): Result2<SocketResponse<GetIntimacyInfoRes>>

    /**
     * Returns null when no text can be produced; callers must handle the null case.
     */
    fun getLevelText(
        intimacy: Int,
        totalLen: Int
    ): String?

    suspend fun fetchShowcaseGifts(
        uidList: List<Long>,
        type: CoupleType,
        useMaxLevelSuit: Boolean
    ): Map<Long, List<CoupleBaseUserInfo>>

    suspend fun loadCoupleInfo()

    suspend fun saveCoupleSetting(cpAcivityReq: CommonActivityRewardInfoReq)

    fun refreshCoupleData()

    fun getLevelName(
        level: Int
    ): String?

    suspend fun fetchCoupleShowcase(uid: Long): Result2<CoupleAndFriendInfo>

    /**
     * Result is delivered through the callback rather than returned, so callers must not assume it
     * has run when this returns.
     */
    fun requestCoupleAuth(
        context: FragmentActivity,
        callback: (Boolean) -> Unit
    )

    suspend fun loadShowcase()

    /**
     * Null when there is no couple uid to report.
     */
    val coupleUid: Long?

    fun clearCoupleCache()

    val pendingUids: Set<Long>

    fun setIntimacyBlock(
        uid: Long,
        blockType: IntimacyBlockType
    )

    suspend fun loadCoupleBonus()

    fun resetCoupleState()

    suspend fun sendCoupleGift(
        req: HangingIntimacyReq,
        type: Long
    )

    /**
     * Entries in giftReq may be null.
     */
    suspend fun sendCoupleGifts(
        uid: Long,
        giftReq: List<HangingIntimacyReq?>
    )

    suspend fun updateCoupleInfo(req: InviteIntimacyReq)

    suspend fun applyCoupleRequest(
        req: DissolveIntimacyReq,
        type: Long
    )

    /**
     * Returns null when no config is known for the given cpType.
     */
    fun getCoupleConfig(
        cpType: Int
    ): CoupleConfigInfo?

    val followUids: Set<Long>
}
