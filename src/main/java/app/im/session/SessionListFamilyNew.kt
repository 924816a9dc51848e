/*
 * A family group header item in the session list, identified only by its count. Diffing, equality
 * and hashing all compare that single count.
 */
package app.im.session

/**
 * 家族分组标签
 */
class SessionListFamilyNew(val count: Int) : DiffableItem() {
    /**
     * Because identity depends on count, a header whose count changes from 3 to 4 counts as a
     * different item, not as the same item with new content.
     */
    override fun isSameItem(newItem: DiffableItem): Boolean {
        return newItem is SessionListFamilyNew && count == newItem.count
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SessionListFamilyNew) {
            return false
        }

        if (this.count != other.count) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        // The hash is just the count, so count 7 hashes to 0*31+7=7.
        hash = hash * 31 + this.count.hashCode()
        return hash
    }

    /**
     * This check is the same as isSameItem, so any header that passes the identity check also
     * passes the content check.
     */
    override fun isContentSame(newItem: DiffableItem): Boolean {
        return newItem is SessionListFamilyNew && count == newItem.count
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SessionListFamilyNew(")
        sb.append("count=").append(this.count)
        sb.append(")")
        return sb.toString()
    }
}
