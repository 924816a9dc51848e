/*
 * Obtains the MicBelteRexViewModel from GameModule.getGameSession, passing the activity supplied
 * by the held seats template each time.
 */
package com.lanlatix.weparty.room.micseat

import belterex.MicBelteRexViewModel
import com.lanlatix.weparty.module.game.GameModule

class MicBelteRexViewModelInitializer(private val template: BaseSeatsTemplate<*, *>) : () -> MicBelteRexViewModel {
    override fun invoke(): MicBelteRexViewModel {
        return GameModule.getGameSession(template.requireActivity())
    }
}
