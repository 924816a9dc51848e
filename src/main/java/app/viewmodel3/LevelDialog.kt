package app.viewmodel3

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

/**
 * Implementers must supply both uiState and eventState, each an s5Ss5S5Ss_2.
 */
interface LevelDialog{
    val uiState: s5Ss5S5Ss_2<*>
    val eventState: s5Ss5S5Ss_2<*>

    /** Each level upgrade of a user, as the level module receives it. */
    fun observeLevelUpgrade(): s5Ss5S5Ss_2<LevelUpgradeNotify>

    /** True when the self user's SVIP changed. */
    fun observeSvipChange(): s5Ss5S5Ss_2<Boolean>
}
