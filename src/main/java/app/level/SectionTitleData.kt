/*
 * Section heading data with a required title plus an optional subtitle text and level. Equality
 * and hash cover all three fields; null matches only null and hashes as 0.
 */
package app.level

class SectionTitleData(val title: String, val subTitleDesc: String?, val subTitleLevel: Int?) {

    /**
     * Heading without a subtitle; the result equals SectionTitleData(title, null, null).
     */
    constructor(title: String) : this(title, null, null)

    override fun toString(): String {
        return "SectionTitleData(title=$title, subTitleLevel=$subTitleLevel, subTitleDesc=$subTitleDesc)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleData) return false

        if (title != other.title) return false
        if (subTitleLevel != other.subTitleLevel) return false
        if (subTitleDesc != other.subTitleDesc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subTitleLevel?.hashCode() ?: 0)
        result = 31 * result + (subTitleDesc?.hashCode() ?: 0)
        return result
    }
}
