/*
 * Pairs a chat operation with its selected flag, with value equality over both fields.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.ChatOperate

class RoomChatOpItem(val op: ChatOperate, val selected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomChatOpItem) return false

        if (op != other.op) return false
        // The selected flag takes part in equality, so the same op, selected and unselected, gives
        // two distinct items.
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomChatOpItem(op=$op, selected=$selected)"
    }
}
