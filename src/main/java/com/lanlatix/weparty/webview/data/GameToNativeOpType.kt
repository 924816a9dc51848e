/*
 * Maps each op code sent from a game to the class its data is parsed into. The codes are not
 * contiguous: they jump from 7 to 11.
 */
package com.lanlatix.weparty.webview.data

import gameop.ClickAvatarData
import gameop.ClickExitData
import gameop.ClickHelpData
import gameop.ClickRestartData
import gameop.ClickSettingData
import gameop.PlaySoundData
import gameop.StopSoundData
import gameop.UnknownOpData
import gameop.VibrateData

enum class GameToNativeOpType(var op: Int, val clazz: Class<*>?) {
    /**
     * The parser falls back to this entry for any op code not listed here.
     */
    UNKNOWN(0, UnknownOpData::class.java),
    CLICK_AVATAR(1, ClickAvatarData::class.java), // 点击用户头像
    CLICK_HELP(2, ClickHelpData::class.java), // 展示帮助
    CLICK_SETTING(3, ClickSettingData::class.java), // 展示设置
    CLICK_EXIT(4, ClickExitData::class.java), // 退出游戏
    CLICK_RESTART(5, ClickRestartData::class.java), // 重新开始游戏
    VIBRATE(6, VibrateData::class.java),
    PLAY_SOUND(7, PlaySoundData::class.java),
    STOP_SOUND(11, StopSoundData::class.java),
    ;
    companion object
}
