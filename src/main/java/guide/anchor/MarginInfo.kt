/*
 * Mutable holder for a computed view position, with left and top margins plus a gravity, compared
 * and hashed by value.
 */
package guide.anchor

/**
 * The Int argument is ignored, so both constructors yield all-zero fields.
 */
class MarginInfo(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField
    var left = 0
    @JvmField
    var top = 0
    /**
     * Right and bottom are read-only and stay zero, so only left, top and gravity can make two
     * instances differ.
     */
    @JvmField
    val right = 0
    @JvmField
    val bottom = 0
    @JvmField
    var gravity = 0

    constructor() : this(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarginInfo) return false
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false
        return gravity == other.gravity
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        result = 31 * result + gravity
        return result
    }

    /**
     * Gravity is not printed, so instances differing only in gravity show the same text.
     */
    override fun toString(): String =
        "MarginInfo{" +
                left +
                "," + top +
                "," + right +
                "," + bottom +
                "}"
}
