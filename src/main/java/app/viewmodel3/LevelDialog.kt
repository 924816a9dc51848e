package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

/**
 * Implementers must supply both uiState and eventState, each an MutableLiveData.
 */
interface LevelDialog{
    val uiState: MutableLiveData<*>
    val eventState: MutableLiveData<*>

    /** Each level upgrade of a user, as the level module receives it. */
    fun observeLevelUpgrade(): MutableLiveData<LevelUpgradeNotify>

    /** True when the self user's SVIP changed. */
    fun observeSvipChange(): MutableLiveData<Boolean>
}
