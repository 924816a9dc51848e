/*
 * Top-level lists of the global room config identifiers.
 */
package app.room.model2

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.data.GlobalRoomConfig

/**
 * Holds each entry's value, drawn from both GlobalRoomConfig and GlobalConfigType.
 */
val configIds = listOf(
    GlobalRoomConfig.GLOBAL_ROOM_LIMIT_TIME_GIFT.value,
    GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value,
    GlobalConfigType.GLOBAL_ROOM_EFFECT_CONFIG_SETTING.value,
    GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value
)

/**
 * Holds the type objects themselves; the decoration config appears in both lists.
 */
val configTypes = listOf(
    GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG
)
