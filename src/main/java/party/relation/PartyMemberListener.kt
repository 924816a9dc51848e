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

    /** The room [uid] is in, told to [callback] only when they are in one. */
    fun getUserInRoomStatus(uid: Long, callback: (roomId: Long) -> Unit)

    /** The profile of [uid], or null when it can't be loaded. */
    fun getUserInfo(uid: Long, callback: (userInfo: com.lanlatix.weparty.module.profile.data.UserInfo?) -> Unit)
}
