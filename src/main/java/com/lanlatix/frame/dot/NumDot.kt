/*
 * A count dot that is visible only when num is above zero, so NumDot(0) is hidden; equality and
 * hashCode use num alone.
 */
package com.lanlatix.frame.dot

/**
 * 红点类型:数字
 */
class NumDot(val num: Int) : Dot(num > 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumDot) return false

        if (num != other.num) return false

        return true
    }

    override fun hashCode(): Int {
        return num
    }

    override fun toString(): String = "NumDot(num=$num)"
}
