package levelupgrade

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

/**
 * What the level-upgrade dialog reads from the view model that hosts it: the upgrade notices to
 * show, whether the dialog is up, and a call when the dialog goes away.
 */
interface ILevelUpgradeViewModel {
    fun getLevelUpgradeNotifyLiveData(): MutableLiveData<LevelUpgradeNotify>

    fun getUpgradeDialogVisible(): MutableLiveData<Boolean>

    fun onLevelUpgradeDismiss()
}
