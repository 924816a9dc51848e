/*
 * Holds three nullable values: two BrileLioData records and an untyped reward list.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import com.lanlatix.weparty.module.brilelio.data.BrileLioData

data class TodayBrileLioInfo(
    val todayData: BrileLioData?,
    val rewardItems: List<Any>?,
    val currentGuardingInfo: BrileLioData?
)
