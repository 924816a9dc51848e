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
import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfo2
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.CpRankingRewards
import com.lanlatix.weparty.module.couple.data.CpUserLevelReward
import com.lanlatix.weparty.module.couple.data.CpWeeklyRankBoard

/**
 * Contract for couple data and actions; listeners of type CpRoomListener are registered through
 * the inherited FrameListenerRegistry.
 */
interface ICoupleManager : FrameListenerRegistry<CpRoomListener> {
    suspend fun getCpUserLevelRewards(): Result2<SocketResponse<List<CpUserLevelReward>>>

    suspend fun getCpWeeklyRankBoard(req: CpWeeklyRankBoardReq): Result2<SocketResponse<CpWeeklyRankBoard>>

    /**
     * type defaults to null (every type) but is nullable, so callers may pass null explicitly; fromClick defaults
     * to false when omitted.
     */
    suspend fun getIntimacyInfo(
        uid: Long,
        type: Int? = null,
        status: Int,
        pagination: Boolean = false
    ): Result2<SocketResponse<GetIntimacyInfoRes>>

    /**
     * Returns null when no text can be produced; callers must handle the null case.
     */
    fun getLevelText(
        level: Int,
        gender: Int
    ): String?

    suspend fun getIntimacyInfo(
        uids: List<Long>,
        type: CoupleType,
        lighted: Boolean
    ): Map<Long, List<CoupleBaseUserInfo>>

    suspend fun getCpFerrisWheel(): Result2<SocketResponse<List<CpFerrisWheel>>>

    suspend fun getCommonActivityRewardInfo(req: CommonActivityRewardInfoReq): Result2<SocketResponse<CommonActivityRewardInfo2>>

    fun getMyCpAndFriends()

    fun getLevelName(
        level: Int
    ): String?

    suspend fun getCpAndFriends(uid: Long): Result2<CoupleAndFriendInfo>

    /**
     * Result is delivered through the callback rather than returned, so callers must not assume it
     * has run when this returns.
     */
    fun showInviteCoupleRechargeTipDialog(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    )

    suspend fun unlockFriendPosition(): Result2<SocketResponse<Any>>

    /**
     * Null when there is no couple uid to report.
     */
    fun getCoupleUid(): Long?

    fun pullCoupleConfigs()

    fun getPendingUids(): Set<Long>

    fun showNoIntimacyRemindDialog(
        uid: Long,
        blockType: IntimacyBlockType
    )

    suspend fun getCpRankingRewards(): Result2<SocketResponse<List<CpRankingRewards>>>

    fun pullOfflineInvite()

    suspend fun hangingIntimacy(
        req: HangingIntimacyReq,
        uid: Long
    ): Result2<SocketResponse<Any?>>

    /**
     * Entries in giftReq may be null.
     */
    suspend fun reportIntimacyOnMicTime(
        uid: Long,
        uids: List<Long>
    ): Result2<SocketResponse<Any?>>

    suspend fun inviteIntimacy(req: InviteIntimacyReq): Result2<SocketResponse<Any?>>

    suspend fun dissolveIntimacy(
        req: DissolveIntimacyReq,
        uid: Long
    ): Result2<SocketResponse<Any?>>

    /**
     * Returns null when no config is known for the given cpType.
     */
    fun getCoupleConfig(
        level: Int
    ): CoupleConfigInfo?

    fun getFollowUids(): Set<Long>
}

/** The process-wide couple manager as Java reads [coupleManager] (CoupleManagerKt.getCoupleManager()). */
fun getCoupleManager(): ICoupleManager = coupleManager
