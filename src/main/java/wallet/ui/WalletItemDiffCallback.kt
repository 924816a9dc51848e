/*
 * Compares exchange list entries for DiffUtil. Items are the same only when they are equal.
 * Contents match only when both entries are ExchangeListItemData with identical diamond count,
 * gold count, gift coins and id in their diamond config.
 */
package wallet.ui

import androidx.recyclerview.widget.DiffUtil
import wallet.list.ExchangeListItem
import wallet.list.ExchangeListItemData

class WalletItemDiffCallback : DiffUtil.ItemCallback<ExchangeListItem>() {
    override fun areItemsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ExchangeListItem,
        newItem: ExchangeListItem
    ): Boolean {
        val oldData = oldItem as? ExchangeListItemData
        val newData = newItem as? ExchangeListItemData
        // Entries of any other type never match, so DiffUtil treats them as changed and rebinds
        // them every time.
        if (oldData == null || newData == null) {
            return false
        }
        return oldData.diamondConfigInfo.diamondNum == newData.diamondConfigInfo.diamondNum
            && oldData.diamondConfigInfo.goldNum == newData.diamondConfigInfo.goldNum
            && oldData.diamondConfigInfo.giftCoins == newData.diamondConfigInfo.giftCoins
            && oldData.diamondConfigInfo.id == newData.diamondConfigInfo.id
    }
}
