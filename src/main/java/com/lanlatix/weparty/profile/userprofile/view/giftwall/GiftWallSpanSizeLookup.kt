package com.lanlatix.weparty.profile.userprofile.view.giftwall

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileGiftWallItemData

/**
 * Span sizes come from the adapter's current list, so they follow each submitted list.
 */
class GiftWallSpanSizeLookup(val viewHolder: ProfileGiftWallViewBinder.ViewHolder): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A position outside the list gives null, which falls to the full-row case.
        val item = viewHolder.listAdapter.value.currentList.getOrNull(position)
        // Gift items take one cell; anything else fills the whole row
        return when (item) {
            is ProfileGiftWallItemData -> 1
            else -> 4
        }
    }
}
