/*
 * Marks an empty like-photo row: every instance equals every other, so all share one fixed hash
 * code and a constant string.
 */
package profile.adapter

class EmptyLikePhotoItemData : ProfileItemData() {

    override fun toString(): String {
        return "EmptyLikePhotoItemData(showEmpty=true, showNetError=false)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyLikePhotoItemData) return false
        return true
    }

    override fun hashCode(): Int {
        return 39398
    }


}
