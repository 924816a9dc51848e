package gameapi

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.game.model.RouletteBetNotify
import app.game.model.RouletteGameInfo
import app.game.model.RouletteRefundNotify
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

/**
 * The room's roulette game (GameModule.getGameRoomState): its pushes and the round's state.
 */
interface IRouletteViewModel {
    /** A player joined or raised a bet. */
    val roomLiveData: MutableLiveData<RouletteBetNotify>

    /** The user's bet came back (round cancelled). */
    val giftLiveData: MutableLiveData<RouletteRefundNotify>

    /** The room owner's rebate of a finished round. */
    val membersLiveData: MutableLiveData<RouletteRoomOwnerRebateNotify>

    /** The round's winner. */
    val topMembersLiveData: MutableLiveData<RouletteWinnerResultNotify>

    /** The room's current round. */
    fun getRouletteGameInfo(roomId: Long): SingleEventLiveData<Result2<RouletteGameInfo>>
}
