/*
 * Wraps a single title string as a comparable item; the content check, equality and hash all
 * depend on the title text alone, so two titles with the same text are interchangeable.
 */
package room.playcenter.item

import room.notify.ContentComparable

class RoomPlayCenterTitle(val title:String) :ContentComparable {
    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        val oth=newItem as? RoomPlayCenterTitle?: return false
        return title == oth.title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomPlayCenterTitle) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "RoomPlayCenterTitle(title=$title)"
    }

}
