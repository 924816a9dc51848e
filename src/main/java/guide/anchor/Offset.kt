/*
 * Extra start and top displacement that calculateOffset writes into, compared by value; the
 * constructor's Int is ignored, so each instance starts at (0, 0).
 */
package guide.anchor

class Offset(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField
    var start = 0
    @JvmField
    var top = 0

    constructor() : this(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offset) return false
        if (start != other.start) return false
        return top == other.top
    }

    override fun hashCode(): Int = start * 31 + top

    override fun toString(): String = "Offset(start=$start, top=$top)"
}
