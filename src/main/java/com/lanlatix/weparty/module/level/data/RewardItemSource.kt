/*
 * Maps each reward source to the integer code held in source.
 */
package com.lanlatix.weparty.module.level.data

enum class RewardItemSource(val source: Int) {
    BackgroundIssue(999),
    LevelReward(45)
}
