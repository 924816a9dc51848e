package listener

import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo

/**
 * Receives the subscribe toggle of a party activity row: subscribe is the state the user asks for.
 */
interface PartyActivityClickListener {
    fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean)
}
