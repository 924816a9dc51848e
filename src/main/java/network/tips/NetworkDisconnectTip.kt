/*
 * List item typed "network_disconnect_tip", with a fixed count of 2.
 */
package network.tips

import app.bonus.typed.TypedItem

class NetworkDisconnectTip : TypedItem {
    override val type = "network_disconnect_tip"

    override val count: Int =2
}
