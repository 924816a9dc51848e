/*
 * Tells DiffUtil how store list entries changed. Identity is plain equality of the items. Contents
 * match only when both items are StoreListItemData whose goods info agrees on price, type, id, pay
 * type, both URLs and validity.
 */
package com.lanlatix.weparty.store.util

import androidx.recyclerview.widget.DiffUtil
import app.store.list.StoreListItem
import app.store.list.StoreListItemData

internal class StoreGoodsDiffCallback : DiffUtil.ItemCallback<StoreListItem>() {
    override fun areItemsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: StoreListItem, newItem: StoreListItem): Boolean {
        val itemData =  oldItem as? StoreListItemData
        val newItemData = newItem as? StoreListItemData
        // Any other kind of item always counts as changed, so it is rebound on every diff.
        if (itemData == null || newItemData == null) {
            return false
        }
        val goodsInfo = itemData.goodsInfo
        val newGoodsInfo = newItemData.goodsInfo
        // Goods fields outside this list are not checked, so a change only there does not count as
        // a content change.
        return goodsInfo.goldCoins == newGoodsInfo.goldCoins
                && goodsInfo.goodsType == newGoodsInfo.goodsType
                && goodsInfo.id == newGoodsInfo.id
                && goodsInfo.payType == newGoodsInfo.payType
                && goodsInfo.previewUrl == newGoodsInfo.previewUrl
                && goodsInfo.resUrl == newGoodsInfo.resUrl
                && goodsInfo.validPeriod == newGoodsInfo.validPeriod
    }
}
