/*
 * Statistics event named "room_theme_click" that carries the action the caller passes in and
 * bindings for the result, id and btn parameters; Btn lists the two button values.
 */
package com.lanlatix.weparty.room.theme.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * <p>desc：房间主题<p>
 **/
class ThemeStatEvent(action: Action) : StatisticsEvent("room_theme_click") {

  enum class Btn(override val value: String, val desc: String) : ValueProvider {
    USE("1", "点击使用"),
    USING("2", "点击使用中")
  }

  override val action: ValueProvider = action

  val resultParam = ParamBinding("result")
  val idParam = ParamBinding("id")
  val btnParam = ParamBinding("btn")
}
