package listener

/**
 * A page that hears events from the parts it hosts (the couple weekly list from its ranking tab):
 * [objArray] holds the event's key first, then its payload.
 */
interface OnEventListener {
    fun onEventReceived(vararg objArray: Any)
}
