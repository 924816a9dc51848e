/*
 * Wraps one server-wide room broadcast. seqId and broadcastUri come through the constructor, and
 * Gson fills each of nineteen nullable payload properties from its own JSON key; a payload stays
 * null when its key is absent. Two more properties, closeableImage and extraNotify, have no
 * @SerializedName and are vars that start at null. equals and hashCode read seqId, broadcastUri
 * and all nineteen payloads but neither of those two. They defer to each payload type's own equals
 * and hashCode, so equality of the whole depends on the nested types.
 */
package room.notify

import com.facebook.imagepipeline.image.CloseableImage
import com.lanlatix.weparty.module.room.data.NorvoVoNotify
import com.google.gson.annotations.SerializedName

/**
 * The payload properties are val, so code can only read them, while Gson writes them by
 * reflection. A broadcast with seqId 7 equals another with seqId 7 when both have the same
 * broadcastUri and every payload is null in both.
 */
class GlobalRoomBroadcastNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("broadcastUri")
    val broadcastUri: String) {

    /**
     * Fresco image kept with the broadcast. equals, hashCode and toString leave it out, so
     * attaching or clearing it changes neither equality, the hash nor the logged text.
     */
    var closeableImage: CloseableImage? = null

    /**
     * The daily recharge reward a DAILY_RECHARGE_REWARD_NOTIFY headline carries: the headline
     * manager wraps the recharge notify in a broadcast and sets it here. Runtime-only, like
     * closeableImage.
     */
    var extraNotify: DailyRechargeRewardBroadcastNotify? = null

    /**
     * 送礼全服广播
     */
    @SerializedName("giftSendNotify")
    val giftSendNotify: GiftSendNotify? = null

    /**
     * 转盘中奖全服广播
     */
    @SerializedName("lotteryRewardNotify")
    val lotteryRewardNotify: LotteryRewardNotify? = null

    /**
     * 红包队列全服广播
     */
    @SerializedName("roomRedPacketQueueNotify")
    val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null

    /**
     * 邀请回馈奖励
     */
    @SerializedName("inviteRewardNotify")
    val inviteRewardNotify: InviteRewardNotify? = null

    /**
     * 斋月许愿送礼全服广播
     */
    @SerializedName("ramadanGiftSendNotify")
    val ramadanGiftSendNotify: BriroNixNotify? = null

    /**
     * 豪华礼物中奖全服广播
     */
    @SerializedName("superGiftRewardNotify")
    val superGiftRewardNotify: SuperGiftRewardNotify? = null

    /**
     * rtc切换广播
     * */
    @SerializedName("rtcChangedNotify")
    val rtcChangedNotify: RtcChangedNotify? = null

    /**
     * 家族房间置顶广播
     * */
    @SerializedName("familyTopRoomNotify")
    val familyTopRoomNotify: TopFamilyRoomNotify? = null

    /**
     * 升旗广播
     * */
    @SerializedName("dalsaFenNotify")
    val dalsaFenNotify: DalsaFenNotify? = null

    /**
     * 世界杯积分达到阈值广播
     * */
    @SerializedName("wordCupPointsReachThresholdNotify")
    val wordCupPointsReachThresholdNotify: WordCupPointsReachThresholdNotify? = null

    /**
     * 用户被举报通知
     * */
    @SerializedName("userReportedNotify")
    val userReportedNotify: UserBeReportNotify? = null

    /**
     * 通用全服广播消息
     * */
    @SerializedName("commonGlobalRoomBroadcastNotify")
    val commonGlobalRoomBroadcastNotify: CommonGlobalRoomBroadcastNotify? = null

    /**
     * 守护送礼引起的宝箱任务完成通知
     * */
    @SerializedName("roomBoxGlobalNotify")
    val roomBoxGlobalNotify: BrileLioSuccessBroadcastNotify? = null

    /**
     * 统一等级升级通知
     *
     * */
    @SerializedName("levelUpOtherNotify")
    val levelUpOtherNotify: LevelUpOtherNotify? = null

    /**
     * 超级pk消息通知
     *
     * */
    @SerializedName("superPkInfo")
    val superPkInfo: NorvoVoNotify? = null

    /**
     * 游戏奖励播报
     *
     * */
    @SerializedName("teenPattiRewardNotify")
    val teenPattiRewardNotify: TeenPattiRewardNotify? = null

    /**
     * 实物奖励播报
     *
     * */
    @SerializedName("goodsSendNotify")
    val goodsSendNotify: GoodsSendNotify? = null

    /**
     * SVIP变更全服广播
     * 
     * */
    @SerializedName("svipChangeGlobalNotify")
    val svipChangeGlobalNotify: SvipChangeGlobalNotify? = null

    /**
     * 龙虎对决奖励播报
     * 
     * */
    @SerializedName("dragonTigerFightRewardNotify")
    val dragonTigerFightRewardNotify: DragonTigerFightRewardNotify? = null

    /**
     * Checks seqId and broadcastUri first, then each payload in declaration order, and stops at
     * the first mismatch. Each payload compares by its own equals, so two field-equal
     * GiftSendNotify instances match because that class compares fields. A new payload property
     * must be added here, in hashCode and in toString; otherwise broadcasts that differ only in
     * that property compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalRoomBroadcastNotify) return false

        if (seqId != other.seqId) return false
        if (broadcastUri != other.broadcastUri) return false
        if (giftSendNotify != other.giftSendNotify) return false
        if (lotteryRewardNotify != other.lotteryRewardNotify) return false
        if (roomRedPacketQueueNotify != other.roomRedPacketQueueNotify) return false
        if (inviteRewardNotify != other.inviteRewardNotify) return false
        if (ramadanGiftSendNotify != other.ramadanGiftSendNotify) return false
        if (superGiftRewardNotify != other.superGiftRewardNotify) return false
        if (rtcChangedNotify != other.rtcChangedNotify) return false
        if (familyTopRoomNotify != other.familyTopRoomNotify) return false
        if (dalsaFenNotify != other.dalsaFenNotify) return false
        if (wordCupPointsReachThresholdNotify != other.wordCupPointsReachThresholdNotify) return false
        if (userReportedNotify != other.userReportedNotify) return false
        if (commonGlobalRoomBroadcastNotify != other.commonGlobalRoomBroadcastNotify) return false
        if (roomBoxGlobalNotify != other.roomBoxGlobalNotify) return false
        if (levelUpOtherNotify != other.levelUpOtherNotify) return false
        if (superPkInfo != other.superPkInfo) return false
        if (teenPattiRewardNotify != other.teenPattiRewardNotify) return false
        if (goodsSendNotify != other.goodsSendNotify) return false
        if (svipChangeGlobalNotify != other.svipChangeGlobalNotify) return false
        if (dragonTigerFightRewardNotify != other.dragonTigerFightRewardNotify) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal broadcasts hash alike, and an absent payload adds
     * 0. seqId hashes as its high and low 32 bits XORed, so seqId 7 gives 7, followed by 31 * 7 +
     * broadcastUri.hashCode(). Int overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + broadcastUri.hashCode()
        // The null check lets an absent payload count as 0, so two broadcasts that both lack it
        // still hash alike.
        result = 31 * result + (giftSendNotify?.hashCode() ?: 0)
        result = 31 * result + (lotteryRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (roomRedPacketQueueNotify?.hashCode() ?: 0)
        result = 31 * result + (inviteRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (ramadanGiftSendNotify?.hashCode() ?: 0)
        result = 31 * result + (superGiftRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (rtcChangedNotify?.hashCode() ?: 0)
        result = 31 * result + (familyTopRoomNotify?.hashCode() ?: 0)
        result = 31 * result + (dalsaFenNotify?.hashCode() ?: 0)
        result = 31 * result + (wordCupPointsReachThresholdNotify?.hashCode() ?: 0)
        result = 31 * result + (userReportedNotify?.hashCode() ?: 0)
        result = 31 * result + (commonGlobalRoomBroadcastNotify?.hashCode() ?: 0)
        result = 31 * result + (roomBoxGlobalNotify?.hashCode() ?: 0)
        result = 31 * result + (levelUpOtherNotify?.hashCode() ?: 0)
        result = 31 * result + (superPkInfo?.hashCode() ?: 0)
        result = 31 * result + (teenPattiRewardNotify?.hashCode() ?: 0)
        result = 31 * result + (goodsSendNotify?.hashCode() ?: 0)
        result = 31 * result + (svipChangeGlobalNotify?.hashCode() ?: 0)
        result = 31 * result + (dragonTigerFightRewardNotify?.hashCode() ?: 0)
        return result
    }

    /**
     * Some labels differ from property names: briroNixNotify, topFamilyRoomNotify,
     * brileLioSuccessNotify and norvoVoNotify name the payload types. Search logs by these
     * labels, not by the JSON keys.
     */
    override fun toString(): String {
        // Prints each nested payload through its own toString and an absent one as null.
        // closeableImage and extraNotify are not printed.
        return "GlobalRoomBroadcastNotify(seqId=$seqId, broadcastUri=$broadcastUri, giftSendNotify=$giftSendNotify, lotteryRewardNotify=$lotteryRewardNotify, roomRedPacketQueueNotify=$roomRedPacketQueueNotify, inviteRewardNotify=$inviteRewardNotify, briroNixNotify=$ramadanGiftSendNotify, superGiftRewardNotify=$superGiftRewardNotify, rtcChangedNotify=$rtcChangedNotify, topFamilyRoomNotify=$familyTopRoomNotify, dalsaFenNotify=$dalsaFenNotify, wordCupPointsReachThresholdNotify=$wordCupPointsReachThresholdNotify, userReportedNotify=$userReportedNotify, commonGlobalRoomBroadcastNotify=$commonGlobalRoomBroadcastNotify, brileLioSuccessNotify=$roomBoxGlobalNotify, levelUpOtherNotify=$levelUpOtherNotify, norvoVoNotify=$superPkInfo, teenPattiRewardNotify=$teenPattiRewardNotify, goodsSendNotify=$goodsSendNotify, svipChangeGlobalNotify=$svipChangeGlobalNotify, dragonTigerFightRewardNotify=$dragonTigerFightRewardNotify)"
    }
}
