/*
 * Date format pattern strings, each held in pattern.
 */
package com.lanlatix.frame.util

/**
 * Date formatting patterns.
 */
enum class FormatPattern(val pattern: String) {
  YYYYMM("yyyyMM"),
  YYYY_MM("yyyy-MM"),
  YYYYMMDD("yyyyMMdd"),
  YYYY_MM_DD("yyyy-MM-dd")
}
