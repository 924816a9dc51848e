/*
 * Bundles profile data, the reward item and record lists, and two package counts into one value.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import app.invite.reward.BigSupportInviteRewardItemData
import app.invite.reward.RewardRecord

data class BigSupportInviteInfo(
    val profileData: ProfileData,
    val rewardItemList:List<BigSupportInviteRewardItemData>,
    val rewardRecords:List<RewardRecord>,
    val packageNum:Int,
    val remainingPackageNum:Int
)
