/*
 * Maps the numeric dialog type in JSON to the class DialogParser parses its data into.
 */
package com.lanlatix.weparty.data

import gamedata.AudienceCloseGameData
import gamedata.HostingTipData
import gamedata.UnknownDialogData

enum class DialogType(var type: Int, val clazz: Class<*>) {

  UNKNOWN(-1, UnknownDialogData::class.java),

  // 观众观看已关闭的游戏
  AUDIENCE_CLOSE_GAME(1, AudienceCloseGameData::class.java),
  // 主持模式相关提示弹窗
  HOSTING_TIP(2, HostingTipData::class.java),
  // 游戏结束后的结果弹窗
  GAME_RESULT(3, GameResultDialogData::class.java),
  ;

  companion object {
    /**
     * Searches the values in order by type. Any unmatched value, such as 0 or 4, returns UNKNOWN.
     */
    fun findByType(type: Int) = DialogType.values().find { it.type == type } ?: UNKNOWN
  }
}
