/*
 * Tells DiffUtil how to compare sign-in reward items: item identity uses the items' equals, and
 * content checks, which DiffUtil makes only on pairs judged the same item, defer to
 * areContentsTheSame.
 */
package app.signin

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo

/**
 * DiffUtil.ItemCallback 的 Kotlin 实现
 * 用于 DailySignInRewardsInfo 的差异比较
 */
internal class DailySignInDiffCallback : DiffUtil.ItemCallback<DailySignInRewardsInfo>() {
    override fun areItemsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem.areContentsTheSame(newItem)
}
