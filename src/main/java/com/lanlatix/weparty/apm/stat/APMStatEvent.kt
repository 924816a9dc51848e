package com.lanlatix.weparty.apm.stat

import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatEvent

/**
 * APM相关统计
 */
class APMStatEvent(override val action: Action) : StatEvent("apm") {

  /**
   * value is the string reported with the event; desc is only a readable label.
   */
  enum class Action(override val value: String, val desc: String) : StatAction {
    ANR("anr", "ANR"),
    UI_BLOCK("ui_block", "UI卡顿"),
    MEMORY_LEAK("memory_leak", "内存泄露"),
    CRASH("crash", "崩溃")
  }

}
