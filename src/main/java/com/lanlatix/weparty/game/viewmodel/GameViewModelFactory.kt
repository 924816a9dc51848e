/*
 * Builds the game module's view models on request. It returns a new instance of the first listed
 * class that the requested type is assignable from, and throws IllegalArgumentException for any
 * other type.
 */
package com.lanlatix.weparty.game.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicBelteRexViewModel
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordTopUserPageViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRewardViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel

class GameViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * The closing cast to T is unchecked. It holds because each branch builds an instance of a
     * class assignable to modelClass.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so branch order decides overlaps. A request for ViewModel itself matches the first
        // branch and yields a GameViewModel.
        return when {
            modelClass.isAssignableFrom(GameViewModel::class.java) -> GameViewModel()
            modelClass.isAssignableFrom(RedPacketViewModel::class.java) -> RedPacketViewModel()
            modelClass.isAssignableFrom(RouletteViewModel::class.java) -> RouletteViewModel()
            modelClass.isAssignableFrom(MicBelteRexViewModel::class.java) -> MicBelteRexViewModel()
            modelClass.isAssignableFrom(RocketViewModel::class.java) -> RocketViewModel()
            modelClass.isAssignableFrom(RocketRewardViewModel::class.java) -> RocketRewardViewModel()
            modelClass.isAssignableFrom(RocketRecordsViewModel::class.java) -> RocketRecordsViewModel()
            modelClass.isAssignableFrom(RocketRecordTopUserPageViewModel::class.java) -> RocketRecordTopUserPageViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }

}
