/*
 * Compares RechargePackageConfig list entries for a DiffUtil-driven list.
 */
package torvilio

import androidx.recyclerview.widget.DiffUtil

import app.recharge.RechargePackageConfig
import app.recharge.isSameConfig

/**
 * 列表 DiffUtil 回调
 *
 * 提供列表项的差分比较逻辑，避免全量刷新
 */
class TorviLioCallback : DiffUtil.ItemCallback<RechargePackageConfig>() {
    override fun areItemsTheSame(
        oldItem: RechargePackageConfig,
        newItem: RechargePackageConfig
    ): Boolean {
        // Identity uses equals, so entries that are not equal count as a removal plus an
        // insertion.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: RechargePackageConfig,
        newItem: RechargePackageConfig
    ): Boolean {
        // isSameConfig is consulted only for pairs that equals has matched.
        return oldItem.isSameConfig(newItem)
    }
}
