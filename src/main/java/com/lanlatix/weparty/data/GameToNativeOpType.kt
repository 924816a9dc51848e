/*
 * Numbers each game-to-native operation, from 0 for unknown to 7 for playing a sound, and names
 * the class GameToNativeOpParser parses its data into.
 */
package com.lanlatix.weparty.data

import gamedata.ClickAvatarOpData
import gamedata.ClickExitOpData
import gamedata.ClickHelpOpData
import gamedata.ClickRestartOpData
import gamedata.ClickSettingOpData
import gamedata.PlaySoundOpData
import gamedata.UnknownOpData
import gamedata.VibrateOpData

/**
 * Each op must stay unique, because findByOp returns the first match.
 */
enum class GameToNativeOpType (var op: Int, val clazz: Class<*>) {

    // 未知操作
    UNKNOWN(0, UnknownOpData::class.java),

    // 游戏中点击头像
    CLICK_AVATAR(1, ClickAvatarOpData::class.java),

    // 游戏内点击帮助按钮
    CLICK_HELP(2, ClickHelpOpData::class.java),

    // 游戏内点击设置按钮
    CLICK_SETTING(3, ClickSettingOpData::class.java),

    // 游戏内点击退出按钮
    CLICK_EXIT(4, ClickExitOpData::class.java),

    // 游戏内点击重新开始
    CLICK_RESTART(5, ClickRestartOpData::class.java),

    // 游戏震动
    VIBRATE(6, VibrateOpData::class.java),

    // 播放声音
    PLAY_SOUND(7, PlaySoundOpData::class.java);

    companion object {
        /**
         * Searches the values in order by op. Code 0 and any unmatched code, such as 8, both
         * return UNKNOWN.
         */
        fun findByOp(type: Int) = values().find { it.op == type } ?: UNKNOWN
    }
}
