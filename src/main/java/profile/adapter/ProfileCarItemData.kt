/*
 * Wraps a single car; the diff treats two entries as the same item when their goodsId values
 * match.
 */
package profile.adapter

import app.backpack.data.UserGoodInfo

data class ProfileCarItemData(var car: UserGoodInfo) : ProfileDiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileCarItemData && car.goodsId == newItem.car.goodsId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

}
