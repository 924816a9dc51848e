/*
 * Describes a text action by view id, text and enabled flag, with value equality over all three.
 */
package ui.item

class TextActionItem(val viewId: Int, val content: CharSequence, val enable: Boolean) : ActionItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextActionItem) return false

        if (viewId != other.viewId) return false
        // Compared with the content's own equals, so a String and another CharSequence holding the
        // same characters are not guaranteed to be equal.
        if (content != other.content) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewId
        result = 31 * result + content.hashCode()
        result = 31 * result + enable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextActionItem(viewId=$viewId, content=$content, enable=$enable)"
    }

}
