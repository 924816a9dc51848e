package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import app.family.listener.CpRoomListener
import app.network.model.SocketResponse
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.couple.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.couple.data.InviteIntimacyReq
import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfo2
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleBaseUserInfo
import com.lanlatix.weparty.module.couple.data.CoupleConfigInfo
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel
import com.lanlatix.weparty.module.couple.data.CpRankingRewards
import com.lanlatix.weparty.module.couple.data.CpUserLevelReward
import com.lanlatix.weparty.module.couple.data.CpWeeklyRankBoard
import com.lanlatix.weparty.module.couple.data.GetIntimacyInfoRes
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType

/**
 * The couple feature's manager (CoupleManager): the couple/friend relations of the signed-in user,
 * the couple HTTP calls (each failure mapped to the couple's typed errors) and the couple dialogs.
 * Listeners hear of relation changes through CpRoomListener.
 */
interface ICoupleManager : FrameListenerRegistry<CpRoomListener> {

    suspend fun inviteIntimacy(req: InviteIntimacyReq): Result2<SocketResponse<Any?>>

    suspend fun getCpUserLevelRewards(): Result2<SocketResponse<List<CpUserLevelReward>>>

    suspend fun getCpFerrisWheel(): Result2<SocketResponse<List<CpFerrisWheel>>>

    /** The cached relations of each uid (only when [lighted]). */
    suspend fun getIntimacyInfo(uids: List<Long>, type: CoupleType, lighted: Boolean): Map<Long, List<CoupleBaseUserInfo>>

    /** Asks before a paid couple invite; [callback] gets the "don't ask again" box. */
    fun showInviteCoupleRechargeTipDialog(activity: FragmentActivity, callback: (Boolean) -> Unit)

    suspend fun reportIntimacyOnMicTime(duration: Long, uids: List<Long>): Result2<SocketResponse<Any?>>

    suspend fun getCommonActivityRewardInfo(req: CommonActivityRewardInfoReq): Result2<SocketResponse<CommonActivityRewardInfo2>>

    fun pullCoupleConfigs()

    fun getLevelText(level: Int, gender: Int): String?

    suspend fun unlockFriendPosition(): Result2<SocketResponse<Any>>

    suspend fun getCpRankingRewards(): Result2<SocketResponse<List<CpRankingRewards>>>

    fun getPendingUids(): Set<Long>

    suspend fun getCpWeeklyRankBoard(req: CpWeeklyRankBoardReq): Result2<SocketResponse<CpWeeklyRankBoard>>

    suspend fun hangingIntimacy(req: HangingIntimacyReq, uid: Long): Result2<SocketResponse<Any?>>

    fun getCoupleUid(): Long?

    fun getLevelName(level: Int): String?

    suspend fun dissolveIntimacy(req: DissolveIntimacyReq, uid: Long): Result2<SocketResponse<Any?>>

    fun showNoIntimacyRemindDialog(uid: Long, blockType: IntimacyBlockType)

    fun pullOfflineInvite()

    fun getMyCpAndFriends()

    suspend fun getCpAndFriends(uid: Long): Result2<CoupleAndFriendInfo>

    fun getFollowUids(): Set<Long>

    /** A user's relations in [status] (IntimacyStatus), of one type or (null) all. */
    suspend fun getIntimacyInfo(
        uid: Long,
        type: Int? = null,
        status: Int,
        pagination: Boolean = false
    ): Result2<SocketResponse<GetIntimacyInfoRes>>

    fun getCoupleConfig(level: Int): CoupleConfigInfo?
}

/** The process-wide couple manager (the same instance as [coupleManager]). */
fun getCoupleManager(): ICoupleManager = coupleManager
