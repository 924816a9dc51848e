/*
 * Tells DiffUtil how to compare recharge list entries. Identity is plain equality of the items.
 * Contents match only when both entries are RechargeListItemData whose product id, sku, price in
 * cents, currency code and channel all match.
 */
package wallet.ui

import androidx.recyclerview.widget.DiffUtil
import wallet.list.RechargeListItem
import wallet.list.RechargeListItemData

class ListItemDiffCallback : DiffUtil.ItemCallback<RechargeListItem>() {
    override fun areItemsTheSame(
        oldItem: RechargeListItem,
        newItem: RechargeListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: RechargeListItem,
        newItem: RechargeListItem
    ): Boolean {
        val oldData = oldItem as? RechargeListItemData
        val newData = newItem as? RechargeListItemData
        // Any entry of another type always counts as changed, so DiffUtil rebinds it on every
        // diff.
        if (oldData == null || newData == null) {
            return false
        }
        return oldData.productInfo.productId == newData.productInfo.productId
            && oldData.productInfo.skuId == newData.productInfo.skuId
            && oldData.productInfo.priceAmountCents == newData.productInfo.priceAmountCents
            && oldData.productInfo.priceCurrencyCode == newData.productInfo.priceCurrencyCode
            && oldData.productInfo.channel == newData.productInfo.channel
    }
}
