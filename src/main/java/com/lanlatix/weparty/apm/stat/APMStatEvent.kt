/*
 * Statistics event in the "apm" group; its action, one of the Action entries, supplies the event's
 * value string through ValueProvider.
 */
package com.lanlatix.weparty.apm.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * APM相关统计
 */
class APMStatEvent(override val action: Action) : StatisticsEvent("apm") {

  /**
   * Each entry pairs a lowercase value key with a readable desc label.
   */
  enum class Action(override val value: String, val desc: String) : ValueProvider {
    ANR("anr", "ANR"),
    UI_BLOCK("ui_block", "UI卡顿"),
    MEMORY_LEAK("memory_leak", "内存泄露"),
    CRASH("crash", "崩溃")
  }

}
