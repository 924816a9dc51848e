package com.lanlatix.weparty.profile.userprofile.view.medal

import androidx.recyclerview.widget.GridLayoutManager
import profile.adapter.ProfileSectionEmptyData

/**
 * This is the reverse of the gift wall rule: only the placeholder takes a full row, and every
 * other item, including a missing position, takes one cell.
 */
class MedalSpanSizeLookup(val viewHolder: ProfileMedalViewBinder.ViewHolder): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = viewHolder.medalListAdapter.value.currentList.getOrNull(position)
        // The empty placeholder fills the whole row; medals take one cell
        return when (item) {
            is ProfileSectionEmptyData -> 4
            else -> 1
        }
    }
}
