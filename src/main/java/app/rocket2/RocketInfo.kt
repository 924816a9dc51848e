package app.rocket2

import rocket.RocketLevelInfo

data class RocketInfo(
    val show: Boolean,
    val level: Int,
    /**进度 */
    val progress: Int,
    /** The current round, the number of rounds and the seconds until the next one starts. */
    val roundNum: Int = 0,
    val totalRoundNum: Int = 0,
    val nextRoundStartSec: Int = 0,
    /** The coins given in the room this round. */
    val currValue: Long = 0L,
    /** Each level's coins, rewards and limited-time gifts. */
    val levelInfos: List<RocketLevelInfo>? = null
){
    /**
     * Same text as the generated data class toString.
     */
    override fun toString(): String {
        return "RocketInfo(show=$show, level=$level, progress=$progress)"
    }
}
