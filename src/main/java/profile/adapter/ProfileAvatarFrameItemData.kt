/*
 * Wraps a single avatar frame; the diff matches entries by goodsId and leaves content equality to
 * the DiffItem default.
 */
package profile.adapter

import app.backpack.data.UserGoodInfo

data class ProfileAvatarFrameItemData(var frame: UserGoodInfo) : ProfileDiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileAvatarFrameItemData && frame.goodsId == newItem.frame.goodsId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

}
