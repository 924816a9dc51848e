/*
 * List item wrapping one recharge package config, compared for list diffing.
 */
package com.lanlatix.weparty.gift.data

import app.recharge.RechargePackageConfig
import app.recharge.isSameConfig

data class RechargeGiftItemData(
    val rechargeConfig: RechargePackageConfig
) : DiffItem() {
    override fun isContentSame(newItem: DiffItem): Boolean {
        // Items of any other type never match, whatever their content.
        val newRechargeGiftItemData = newItem as? RechargeGiftItemData ?: return false
        return rechargeConfig.isSameConfig(newRechargeGiftItemData.rechargeConfig)
    }
}
