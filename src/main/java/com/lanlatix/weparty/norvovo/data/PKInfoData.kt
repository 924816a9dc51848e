/*
 * Holds one PK game as read by Gson and passed between Android components as a Parcelable. After
 * construction, initData must run before the countdown and the contribution lists are usable: it
 * turns the relative closeTime into an absolute gameCloseTs on the elapsedRealtime clock and
 * parses the two package JSON strings into BetInfo lists. Parcelize writes only primary
 * constructor properties, so gameCloseTs and both lists come back at their defaults after
 * unparceling until initData runs again. The status and result helpers compare the raw integer
 * codes against NorvoVoStatus and NorvoVoResult.
 */
package com.lanlatix.weparty.norvovo.data

import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import bettingdata.BetInfo
import kotlin.math.max

/**
gameId: pk主键
closeTime:倒计时的时间长度，单位秒
createTime:创建时间
otherId:挑战者房间房间
otherImg:挑战者房间头像
otherName:挑战者房间名称
otherPackage:挑战者贡献榜
otherScore:挑战者房间分数
otherUid:挑战者房主uid
ownerId:发起者房间号
ownerImg:发起者头像
ownerName:发起者房间名
ownerPackage:发起者贡献榜
ownerScore:发起者房间得分
ownerUid:发起者房主uid
pkBet:是否是投注金额的对局0无，1有
pkResult:输赢结果0平局，1发起者赢，2挑战这赢，
pkType:对局类型0队伍对局
region:国家区域
startTime:（开奖时间）
status:对局状态（待锁定0 待PK锁定1 游戏中2 已结束3 已结算4）
time:对局持续时间
 *
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class PKInfoData(
    @SerializedName("gameId")
    val gameId: String = "",
    @SerializedName("closeTime")
    val closeTime: Long = 0L,
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("otherId")
    val otherId: String = "",
    @SerializedName("otherImg")
    val otherImg: String = "",
    @SerializedName("otherName")
    val otherName: String = "",
    @SerializedName("otherPackage")
    val otherPackageStr: String = "",
    @SerializedName("otherScore")
    val otherScore: Long = 0L,
    @SerializedName("otherUid")
    val otherUid: Long = 0L,
    @SerializedName("ownerId")
    val ownerId: String = "",
    @SerializedName("ownerImg")
    val ownerImg: String = "",
    @SerializedName("ownerName")
    val ownerName: String = "",
    @SerializedName("ownerPackage")
    val ownerPackageStr: String = "",
    @SerializedName("ownerScore")
    val ownerScore: Long = 0L,
    @SerializedName("ownerUid")
    val ownerUid: Long = 0L,
    @SerializedName("pkBet")
    val pkBet: Int = 0,// hasbet
    @SerializedName("pkResult")
    val pkResult: Int = 0,// 0平局，1发起者赢，2挑战者赢
    @SerializedName("pkType")
    val pkType: Int = 0,//0队伍对战
    @SerializedName("region")
    val region: String = "",
    @SerializedName("startTime")
    val startTime: Long = 0L,
    @SerializedName("status")
    val status: Int = 0,//状态 0，待锁定 1待pk锁定 2游戏中 3已结束4已结算
    @SerializedName("time")
    val time: Long = 0L,//持续时间 10分钟 60分钟
    @SerializedName("isOpen")
    val isOpen: Boolean = false//是否开奖
) : Parcelable {

    // 解析过后的时间
    var gameCloseTs = 0L

    // Both lists stay null until initData runs; after that they are never null, only empty when
    // the string is blank or fails to parse.
    var otherPackages: List<BetInfo>? = null
    var ownerPackages: List<BetInfo>? = null

    // 开始时间对应的天数
    val startTimeDay: Long
        get() = startTime / (24 * 60 * 60 * 1000)

    /**
     * 剩余多少毫秒开奖
     */
    val closeLeftTime: Long
        get() = max(gameCloseTs - SystemClock.elapsedRealtime(), 0)
    // Codes not listed in NorvoVoResult fall back to OWNER, so a code of 5 reads as OWNER rather
    // than null.
    val pkResultEnum: NorvoVoResult
        get() = NorvoVoResult.getResultBy(pkResult) ?: NorvoVoResult.OWNER

    // Only the exact value 1 counts; any other code, including 2, means no bet.
    fun hasBet(): Boolean {
        return pkBet == 1
    }

    fun initData() {

        // closeTime is in seconds, so closeTime 30 at elapsedRealtime 1,000,000 gives 1,030,000;
        // closeLeftTime then counts down to 0 and clamps there. Calling initData again restarts
        // the countdown from the current moment.
        gameCloseTs = SystemClock.elapsedRealtime() + closeTime * 1000

        ownerPackages = if (ownerPackageStr.isNotEmpty()) {
            val tempList: MutableList<BetInfo>? =
                try {
                    // A parse exception is logged and replaced by null, which the next step turns
                    // into an empty list, so bad JSON never propagates.
                    getGson().fromJson(ownerPackageStr, PKInfoDataOwnerPackagesType().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            tempList ?: emptyList()
        } else {
            emptyList()
        }


        otherPackages = if (otherPackageStr.isNotEmpty()) {
            val tempList: MutableList<BetInfo>? =
                try {
                    getGson().fromJson(otherPackageStr, PKInfoDataOtherPackagesType().type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            tempList ?: emptyList()
        } else {
            emptyList()
        }
    }

    // && binds tighter than ||, so this is true when gameId is empty or when status is neither 0
    // nor 2; for example status 3 gives true, while status 2 with a gameId gives false.
    fun isOver() =
        gameId.isEmpty() || status !=
                NorvoVoStatus.WAIT.status && status != NorvoVoStatus.IN_PK.status

    // Only statuses 0 and 1 count as waiting.
    fun isWaiting() =
        status == NorvoVoStatus.WAIT.status || status == NorvoVoStatus.WAIT_LOCK.status


    /**
     * json 解析
     */
    class PKInfoDataOwnerPackagesType : TypeToken<List<BetInfo>>()

    /**
     * json 解析
     */
    class PKInfoDataOtherPackagesType : TypeToken<List<BetInfo>>()
}
