package com.lanlatix.weparty.cocosgame.data

/**
 * op values must stay unique, because fromMode returns the first match.
 */
enum class GameToNativeInfoType(
    var op: Int,
    val clazz: Class<out GameToNativeInfoData>?
) {

    UNKNOWN(
        0,
        UnknownInfoData::class.java
    ),

    ROUND_SCORE_DATA(1, RoundScoreInfoData::class.java),

    GAME_FLOW(2, GameFlowInfoData::class.java);

    companion object {

        /**
         * Linear scan over values(); any unmatched mode, such as 99, returns UNKNOWN.
         */
        fun fromMode(mode: Int): GameToNativeInfoType {
            for (type in values()) {
                if (type.op == mode) return type
            }
            return UNKNOWN
        }
    }
}
