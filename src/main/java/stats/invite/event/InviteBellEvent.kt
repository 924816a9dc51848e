/*
 * Defines the "invite_bell" statistics event with a caller-chosen action and bindings for the sid,
 * room_id and next_invited parameter keys.
 */
package stats.invite.event

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class InviteBellEvent(override val action: CommonEventValue.Action) : StatisticsEvent("invite_bell") {

    val sidKey = ParamBinding("sid")
    val roomIdKey = ParamBinding("room_id")
    val nextInvitedKey = ParamBinding("next_invited")


}
