/*
 * Cover choice item whose sameness compares the cover, the upload flag and the mutable selection
 * flag, so toggling the selection makes it differ.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 派对封面条目
 */
data class PartyCoverItem(
    val cover: String,
    val isUpload: Boolean = false,
    var isSelected: Boolean = false
) : PartyListItem() {

    override fun isSameItem(newItem: PartyListItem): Boolean {
        val oldData = newItem as? PartyCoverItem ?: return false
        return oldData.cover == cover && oldData.isUpload == isUpload && oldData.isSelected == isSelected
    }
}
