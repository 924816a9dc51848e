/*
 * Describes one photo slot in feedback. The slot holds a remote URL, a URI string or a file path,
 * or it is the add-button placeholder when isAddBtn is true. Only photoUrl is mutable, and equals
 * and hashCode include it.
 */
package app.settings

class FeedbackPhotoItemData(
    var photoUrl: String? = null,
    val photoUri: String? = null,
    val photoPath: String? = null,
    val isAddBtn: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackPhotoItemData) return false

        if (photoUrl != other.photoUrl) return false
        if (photoUri != other.photoUri) return false
        if (photoPath != other.photoPath) return false
        return isAddBtn == other.isAddBtn
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 to the hash.
        var result = photoUrl?.hashCode() ?: 0
        result = 31 * result + (photoUri?.hashCode() ?: 0)
        result = 31 * result + (photoPath?.hashCode() ?: 0)
        result = 31 * result + isAddBtn.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackPhotoItemData(photoUrl=$photoUrl, photoUri=$photoUri, photoPath=$photoPath, isAddBtn=$isAddBtn)"
    }
}
