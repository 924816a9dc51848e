/*
 * Base for room statistics events: the event ID is final, and every subclass gets room_id and
 * owner_id bindings.
 */
package app.statistics.event

import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * 房间事件统计
 */
abstract class RoomEventBase(
    eventId: String
) : StatisticsEvent(eventId) {

    final override val eventId: String = eventId

    /**房间ID*/
    val roomIdParam = ParamBinding("room_id")

    /**房主ID */
    val ownerIdParam = ParamBinding("owner_id")
}
