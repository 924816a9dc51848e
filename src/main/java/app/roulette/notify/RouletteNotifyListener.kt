/*
 * Declares one callback per roulette notification kind: bet, refund, weed-out result, cancel,
 * winner result and room-owner rebate; any implementer must also satisfy FrameState.
 */
package app.roulette.notify

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.game.data.RouletteCancelNotify
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import app.game.model.RouletteBetNotify
import app.game.model.RouletteRefundNotify
import app.game.model.RouletteWeedOutResultNotify

/**
 * Roulette notify
 */
interface RouletteNotifyListener : FrameState {
    /**
     * Each callback takes the notify object of its own kind, and the interface itself sets no
     * order between the calls.
     */
    fun onRouletteBet(notify: RouletteBetNotify)

    fun onRouletteRefund(notify: RouletteRefundNotify)

    fun onRouletteWeedOutResult(notify: RouletteWeedOutResultNotify)

    fun onRouletteCancel(notify: RouletteCancelNotify)

    fun onRouletteWinnerResult(notify: RouletteWinnerResultNotify)

    fun onRouletteRoomOwnerRebate(notify: RouletteRoomOwnerRebateNotify)
}
