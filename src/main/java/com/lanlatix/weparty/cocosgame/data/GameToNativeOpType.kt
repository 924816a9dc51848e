/*
 * Lists the operations the game can ask the native side to perform. Each has its numeric op code
 * and the payload class the op parser deserializes its data into.
 */
package com.lanlatix.weparty.cocosgame.data

enum class GameToNativeOpType(var op: Int, val clazz: Class<out GameToNativeOpData>?) {

    UNKNOWN(0, UnknownOpData::class.java),

    CLICK_AVATAR(1, ClickAvatarOpData::class.java),

    CLICK_HELP(2, ClickHelpOpData::class.java),

    CLICK_SETTING(3, ClickSettingOpData::class.java),

    CLICK_EXIT(4, ClickExitOpData::class.java),

    CLICK_RESTART(5, ClickRestartOpData::class.java),

    VIBRATE(6, VibrateOpData::class.java),

    PLAY_SOUND(7, PlaySoundOpData::class.java),

    SWITCH_SOUND(8, SwitchSoundOpData::class.java),

    SWITCH_VIBRATE(9, SwitchVibrateOpData::class.java),

    CLICK_MIC(10, ClickMicOpData::class.java),

    STOP_SOUND(11, StopSoundOpData::class.java),

    CLICK_EMOTION(12, ClickEmotionOpData::class.java),

    CLICK_MESSAGE(13, ClickMessageOpData::class.java),

    SHOW_NEW_USER_TASK(14, ShowNewUserTaskOpData::class.java),

    SHOW_GAME_RULE(15, ShowGameRuleOpData::class.java),

    /**
     * Code 16 has no entry, so an op of 16 resolves to UNKNOWN; codes run 0 to 15, then 17 to 19.
     */
    CLICK_BACK_TO_HALL(17, BackToHallOpData::class.java),

    SHOW_RANK(18, ShowRankOpData::class.java),

    CLICK_START_GAME(19, StartGameOpData::class.java),
    ;

    companion object {

        /**
         * Returns the first constant whose op equals mode, else UNKNOWN; for example 19 gives
         * CLICK_START_GAME and 42 gives UNKNOWN.
         */
        fun fromMode(mode: Int): GameToNativeOpType {
            for (type in values()) {
                if (type.op == mode) return type
            }
            return UNKNOWN
        }
    }
}
