package app.level2

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

/**
 * Callers receive the upgrade notification and, separately, a signal when its display is
 * dismissed.
 */
interface LevelUpgradeListener : FrameState {
    fun onLevelUpgrade(levelUpgrageNofify: LevelUpgradeNotify)
    fun onLevelUpgradeDismiss()
    /** The SVIP level configs were replaced by the server's; nothing to do by default. */
    fun onSvipConfigsUpdated() {}
}
