/*
 * Holds a start color, an end color and an angle that defaults to 90, with hand-written equality,
 * hashing and text form.
 */
package com.lanlatix.weparty.module.couple.data

class CoupleColor(
    val startColor: Int,
    val endColor: Int,
    val angle: Int = 90,
) {
    /**
     * Two instances match when startColor and endColor are equal, checked after a same-reference
     * shortcut and a type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleColor) return false
        if (startColor != other.startColor) return false
        if (endColor != other.endColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startColor
        result = 31 * result + endColor
        result = 31 * result + angle.hashCode()
        return result
    }

    override fun toString(): String = "CoupleColor(startColor=$startColor, endColor=$endColor, angle=$angle)"
}
