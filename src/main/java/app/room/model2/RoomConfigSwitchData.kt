package app.room.model2

import com.lanlatix.weparty.config.GlobalConfigType

/**
 * 房间配置设置开关
 */
data class RoomConfigSwitchData(
    val configType: GlobalConfigType,
    var open: Boolean
)
