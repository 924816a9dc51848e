/*
 * Game modes, each tied to a string resource that holds its label.
 */
package com.lanlatix.weparty.module.game.data

import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class GameType(@StringRes val resId: Int) {
    /**
     * 队伍pk
     */
    TEAM_PK(R.string.game_team_pk),

    /**
     * 麦位上pk
     */
    MIC_PK(R.string.game_mic_pk);
}
