/*
 * Lists two game modes, each holding the id of a string resource.
 */
package com.lanlatix.weparty.game.data

import com.lanlatix.weparty.game.export.R

enum class GameType(val resId: Int) {
    TEAM_PK(R.string.game_team_pk),
    MIC_PK(R.string.game_mic_pk)
}
