package app.pk.callback

import com.lanlatix.weparty.module.pk.data.PKTeam

/**
 * Receives a single team's state; the team argument is never null.
 */
interface PkTeamListener {
    /** Called when team state is updated. */
    fun onTeamUpdated(team: PKTeam)
}
