/*
 * A text dot that is always visible, whatever its text, even an empty one; equality compares only
 * text, so hashCode stays consistent by hashing text plus a constant.
 */
package com.lanlatix.frame.dot

/**
 * 文本类型
 */
class TextDot(val text: String) : Dot(true) {
    override val visible: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextDot) return false

        if (text != other.text) return false

        return true
    }

    // the trailing 1 stands for show = true
    override fun hashCode(): Int {
        return text.hashCode() * 31 + 1
    }

    override fun toString(): String = "TextDot(text=$text, show=${visible})"
}
