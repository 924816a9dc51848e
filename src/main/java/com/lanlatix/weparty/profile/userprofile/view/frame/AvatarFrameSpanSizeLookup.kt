package com.lanlatix.weparty.profile.userprofile.view.frame

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileAvatarFrameItemData

class AvatarFrameSpanSizeLookup(private val viewHolder: ProfileAvatarFrameViewBinder.ViewHolder) : GridLayoutManager.SpanSizeLookup() {
    // Frame items take one column; anything else spans the whole row
    override fun getSpanSize(position: Int): Int {
        // Returns 1 for frame items and 4 for anything else, including the placeholder. getOrNull
        // keeps an out-of-range position from throwing.
        if (viewHolder.avatarFrameListAdapter.currentList.getOrNull(position) is ProfileAvatarFrameItemData) {
            return 1
        }
        // Must equal the grid's span count so non-frame items fill a whole row.
        return 4
    }
}
