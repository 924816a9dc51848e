package party.relation

/**
 * Callbacks from party member rows; relieve actions carry the member's uid and party name.
 */
interface PartyMemberListener {

    fun onRelieveCoupleClick(uid: Long, partyName: String)

    fun onRelieveFriendClick(uid: Long, partyName: String)

    fun onAddFriendClick()

    fun onAddCoupleClick()

    fun onUnlockFriendPositionClick()

    fun isUserSelf(): Boolean
}
