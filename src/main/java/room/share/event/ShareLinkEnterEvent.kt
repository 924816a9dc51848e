/*
 * Statistics event for entering a room through a share link, carrying inviter and room_id
 * parameters and reporting the action given at construction.
 */
package room.share.event

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class ShareLinkEnterEvent(private val enterAction: CommonEventValue.Action) : StatisticsEvent("click_share_link_enter_room") {

    val inviterParam = ParamBinding("inviter")

    val roomIdParam = ParamBinding("room_id")

    override val action: ValueProvider
        get() = enterAction
}
