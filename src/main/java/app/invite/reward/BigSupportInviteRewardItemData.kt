package app.invite.reward

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/** A reward cell of the big-supporter invite page. */
data class BigSupportInviteRewardItemData(val reward: RewardDetailData)
