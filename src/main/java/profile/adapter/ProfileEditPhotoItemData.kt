/*
 * Holds one photo entry, given by URL, URI or path, or an add-button entry when isAddBtn is true,
 * and compares entries by identity and by content.
 */
package profile.adapter

import app.diff.DiffItemHelper

data class ProfileEditPhotoItemData(
    var photoUrl: String? = null,
    val photoUri: String? = null,
    val photoPath: String? = null,
    val isAddBtn: Boolean = false
) : ProfileDiffItem {

    /**
     * Identity needs all four fields to match, so giving the mutable photoUrl a new value makes
     * the entry count as a new item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileEditPhotoItemData
                && photoUrl == newItem.photoUrl
                && photoUri == newItem.photoUri
                && photoPath == newItem.photoPath
                && isAddBtn == newItem.isAddBtn
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }

}
