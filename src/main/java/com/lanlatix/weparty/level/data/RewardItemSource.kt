/*
 * Pairs each reward item source with its integer code.
 */
package com.lanlatix.weparty.level.data

/**
 * 道具奖励来源
 *
 */
enum class RewardItemSource(val source: Int) {
    BackgroundIssue(999), // 背景回包发放
    LevelReward(45), // 等级奖励
}
