/*
 * Holds one user's photo list; equality and hashing cover both uid and photoList, so replacing any
 * single photo makes two instances unequal.
 */
package profile.adapter

class ProfilePhotoWallData(
    val uid: Long,
    var photoList: List<String>
) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Both the uid and the photo count must match, so swapping one photo for another still
        // gives the same item.
        return newItem is ProfilePhotoWallData && newItem.uid == uid && photoList.size == newItem.photoList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

    override fun toString(): String {
        return "ProfilePhotoWallData(photoList=$photoList, uid=$uid)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfilePhotoWallData) return false
        if (photoList != other.photoList) return false
        return uid == other.uid
    }

    override fun hashCode(): Int {
        var result = photoList.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }
}
