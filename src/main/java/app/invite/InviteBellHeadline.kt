/*
 * Exposes invite bell headline data as a TypedItem with a fixed type key and a count of two.
 */
package app.invite

import app.bonus.typed.TypedItem
import room.notify.InviteBellHeadlineData

class InviteBellHeadline(val inviteBellHeadlineData: InviteBellHeadlineData) : TypedItem {
    override val type: String
        get() = "invite_bell_headline"

    override val count: Int
        get() = 2
}
