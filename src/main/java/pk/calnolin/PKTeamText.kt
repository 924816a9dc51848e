/*
 * Maps a PKTeam to its localized label through ResourceUtils.
 */
package pk.calnolin

import resource.ResourceUtils
import com.lanlatix.weparty.module.pk.data.PKTeam

object PKTeamText {

    fun teamLabel(team: PKTeam): String {
        // Having no else branch, the when must cover every PKTeam value, so a new value needs a
        // label here.
        return when (team) {
            PKTeam.Red -> ResourceUtils.getString(com.lanlatix.weparty.pk.R.string.pk_team_red)
            PKTeam.Blue -> ResourceUtils.getString(com.lanlatix.weparty.pk.R.string.pk_team_blue)
            PKTeam.Neither -> ResourceUtils.getString(com.lanlatix.weparty.pk.R.string.pk_team_neither)
        }
    }
}
