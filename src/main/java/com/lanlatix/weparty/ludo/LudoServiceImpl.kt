/*
 * Implements LudoService as a thin facade: game fetching, updating and current game info go to the
 * instance returned by getLudoManager(), the sound toggle is read from LudoLocalService, and the
 * level check reads the current user from ProfileManager. preload() calls getLudoManager() only to
 * trigger it early and discards the result.
 */
package com.lanlatix.weparty.ludo

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import resource.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.data.LudoGameInfo
import com.lanlatix.weparty.data.LudoSound
import com.lanlatix.weparty.ludo.datasource.LudoLocalService
import com.lanlatix.weparty.ludo.manager.getLudoManager
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.weparty.profile.ProfileManager
import ludoapi.LudoViewModel2
import result.RoomJoinResult

class LudoServiceImpl : LudoService {
    override fun playButtonSound() {
        App.appComponent.getAudioManager().play(LudoSound.BUTTON.soundName)
    }

    override suspend fun fetchGame(gameId: Int): RoomJoinResult<out Any> {
        return getLudoManager().fetchGame(gameId)
    }

    override fun preload() {
        getLudoManager()
    }

    override fun showWalletNotSufficientDialog() {
        // The dialog needs a FragmentActivity for its supportFragmentManager, so if there is no
        // current activity or it is some other type, the method returns without showing anything.
        val activity = AppUtil.findCurrentActivity() as? FragmentActivity ?: return
        GameDialog.Builder()
            .setTitle(ResourceUtils.getString(R.string.common_tips))
            .setMessage(ResourceUtils.getString(R.string.common_gold_coin_not_enough_dialog_msg))
            .setConfirmText(ResourceUtils.getString(R.string.common_recharge))
            .setConfirmListener {
                // Routing uses the activity captured when the dialog was built, not whatever
                // activity is current at click time.
                Router.createRequest(activity, "/wallet").route()
            }
            .show(activity.supportFragmentManager)
    }

    override fun updateGame(info: LudoGameInfo) {
        getLudoManager().updateGame(info)
    }

    override fun isSoundEnabled(): Boolean {
        // Returns the stored preference, which is true when the user has never changed it.
        return LudoLocalService.sound
    }

    override fun provideViewModel(owner: ViewModelStoreOwner): LudoViewModel2 {
        // The same owner gets the same LudoViewModel instance back from ViewModelProvider, and it
        // is returned through its LudoViewModel2 type.
        return ViewModelProvider(owner, LudoViewModelFactory()).get(LudoViewModel::class.java)
    }

    override fun currentGameInfo(): LudoGameInfo {
        return getLudoManager().gameInfo
    }

    override fun isLevelQualified(): Boolean {
        val currentUser = ProfileManager.CurrentUserAccess.getCurrentUser()
        // A missing user is never qualified, and the comparison is inclusive, so level 5 passes
        // and level 4 fails.
        return currentUser != null && currentUser.level >= requiredLevel()
    }

    override fun requiredLevel(): Int {
        return 5
    }

    override fun asService(): LudoService = this
}
