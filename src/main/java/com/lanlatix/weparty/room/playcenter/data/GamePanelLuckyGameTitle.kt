/*
 * Parcelable play-center item for a lucky-game title; the rank flag and reward info are var, so
 * they can change after construction.
 */
package com.lanlatix.weparty.room.playcenter.data

import android.os.Parcelable
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamePanelLuckyGameTitle(
    val title: String,
    var isShowLuckyGameRank: Boolean = false,//是否显示（抽奖游戏）排行榜
    val gameLevel: Int = 0,
    var info: GameActivityRewardInfo? = null//游戏活动奖池返回的数据
) : RoomGameCenterData(), Parcelable {
}
