/*
 * DiffUtil callback for ItemData lists that identifies items by comparing follow-info fields, with
 * a fans-info branch behind a fixed flag. Items count as having the same contents when they are
 * equal.
 */
package room.chatop.diff

import androidx.recyclerview.widget.DiffUtil
import app.follow.model.FansItemData
import app.follow.model.FollowItem
import app.follow.model.ItemData

class ChatOpDiffCallback : DiffUtil.ItemCallback<ItemData>() {

    // Compares follow items when set, fans items otherwise.
    private val legacyMode = true

    override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
        if (legacyMode) {
            // Because legacyMode is always true, only FollowItem pairs can match; any other
            // subtype, such as FansItemData, returns false and is treated as a different item.
            val old = oldItem as? FollowItem ?: return false
            val new = newItem as? FollowItem ?: return false
            return old.followInfo.followTime == new.followInfo.followTime &&
                    old.followInfo.name == new.followInfo.name &&
                    old.followInfo.uid == new.followInfo.uid &&
                    old.followInfo.url == new.followInfo.url
        } else {
            val old = oldItem as? FansItemData ?: return false
            val new = newItem as? FansItemData ?: return false
            return old.fansInfo.followTime == new.fansInfo.followTime &&
                    old.fansInfo.isNewFans == new.fansInfo.isNewFans &&
                    old.fansInfo.name == new.fansInfo.name &&
                    old.fansInfo.uid == new.fansInfo.uid &&
                    old.fansInfo.url == new.fansInfo.url
        }
    }

    override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
        // Content equality relies on equals, so it depends on how each ItemData subclass defines
        // it.
        return oldItem == newItem
    }
}
