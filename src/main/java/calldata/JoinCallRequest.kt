package calldata

import com.lanlatix.weparty.module.call.data.JoinCallFrom

/**
 * A request to join a call's room: the room and the entry the join came from.
 */
data class JoinCallRequest(
    val roomId: Long,
    val from: JoinCallFrom,
)
