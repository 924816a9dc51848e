/*
 * Pairs one photo-wall picture with a user id, uid, and treats both together as its identity.
 */
package profile.adapter

import app.diff.DiffItemHelper

data class ProfilePhotoWallItemData(val photoUrl: String?, val uid: Long) : ProfileDiffItem {
    /**
     * A null photoUrl matches only another null photoUrl with the same uid.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfilePhotoWallItemData && uid == newItem.uid && photoUrl == newItem.photoUrl
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
