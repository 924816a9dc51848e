package defaults

import com.lanlatix.weparty.module.pk.data.PKMode
import com.lanlatix.weparty.module.pk.data.PKTeam

/**
 * What the room PK set-up page offers before the server's PK config arrives: the modes, the
 * lengths in seconds, and the teams the owner and the super mic can join (the last one is
 * preselected).
 */
object PKSetupDefaults {
    val modes: List<PKMode> = listOf(PKMode.TEAM)
    val times: List<Int> = listOf(300, 600, 900, 1800)
    val teams: List<PKTeam> = listOf(PKTeam.Red, PKTeam.Blue, PKTeam.Neither)
}
