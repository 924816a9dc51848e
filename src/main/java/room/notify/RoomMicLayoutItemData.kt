/*
 * Pairs a RoomMicMode layout with a selected flag. equals and hashCode both use exactly these two
 * fields, so two items holding the same pair are interchangeable.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RoomMicMode

/**
 * 房间内麦位布局
 */
class RoomMicLayoutItemData(
    // 布局
    @JvmField val layout: RoomMicMode,
    // 当前是否选中
    @JvmField val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMicLayoutItemData) return false
        if (layout != other.layout) return false
        if (selected != other.selected) return false
        return true
    }

    /**
     * The layout hash is combined with selected, so the same layout selected and unselected
     * usually hashes differently.
     */
    override fun hashCode(): Int {
        var result = layout.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMicLayoutItemData(layout=$layout, selected=$selected)"
    }
}
