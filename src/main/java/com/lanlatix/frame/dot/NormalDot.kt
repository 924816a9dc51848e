/*
 * A dot that is simply shown or hidden; visible mirrors show, and equality and hashCode depend
 * only on show, so any two NormalDot(true) are equal.
 */
package com.lanlatix.frame.dot

/**
 * 普通小红点
 */
class NormalDot(val show: Boolean) : Dot(show) {
    override val visible: Boolean
        get() = show

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NormalDot) return false

        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        return if (show) 1 else 0
    }

    override fun toString(): String {
        return "NormalDot(show=$show)"
    }
}
