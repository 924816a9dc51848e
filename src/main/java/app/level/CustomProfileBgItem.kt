/*
 * Holds one Int resource id; equality and hash code come from that id alone, so items with equal
 * ids are interchangeable.
 */
package app.level

class CustomProfileBgItem(
    val imgResId: Int
) {
    override fun toString(): String {
        return "CustomProfileBgItem(imgResId=$imgResId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomProfileBgItem) return false

        return imgResId == other.imgResId
    }

    override fun hashCode(): Int {
        return imgResId
    }
}
