package game

/**
 * 队友离开房间
 */
data class PartnerLeaveData(
        val leaveUid: Long //离开房间的人的uid
) : GameData()
