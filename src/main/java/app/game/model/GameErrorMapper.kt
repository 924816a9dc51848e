/*
 * Turns a generic DownloadError from a red packet, roulette or play-conflict request into a
 * game-specific error type, chosen by its server code. Each function checks error.serverCode
 * against ServerCode constants from top to bottom and returns a new typed error on the first
 * match. If nothing matches, the original error is returned unchanged. The functions share no
 * state, so they can be called in any order or chained one after another.
 */
package app.game.model

import app.common.base.DownloadError
import resource.ResourceUtils as ResourceUtil

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.data.GamePlayConflictError
import com.lanlatix.weparty.module.game.data.RedPacketGrabComplete
import com.lanlatix.weparty.module.game.data.RedPacketGrabbedUnable
import com.lanlatix.weparty.module.game.data.RedPacketHasGrabbed
import com.lanlatix.weparty.module.game.data.RouletteBettingBeWeedOutError
import com.lanlatix.weparty.module.game.data.RouletteGameCloseError
import com.lanlatix.weparty.module.game.data.RouletteInValidRoomIdError
import com.lanlatix.weparty.module.game.data.RouletteNoInBettingTimeError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

object GameErrorMapper {

public fun mapRedPacketError(error: DownloadError): DownloadError {
    return when {
        error.serverCode == ServerCode.RED_PACKET_GRAB_COMPLETE.code ->
            RedPacketGrabComplete()
        error.serverCode == ServerCode.RED_PACKET_HAS_GRABBED.code ->
            RedPacketHasGrabbed()
        error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code ->
            CurrencyNotSufficientError()
        error.serverCode == ServerCode.RED_PACKET_GRAB_UNABLE.code ->
            RedPacketGrabbedUnable()
        else -> error
    }
}

public fun mapRouletteError(error: DownloadError): DownloadError = when {
    error.serverCode == ServerCode.INVALID_ROOM_ID.code -> RouletteInValidRoomIdError()
    error.serverCode == ServerCode.UN_CONFIG.code -> RouletteGameCloseError()
    error.serverCode == ServerCode.NO_IN_BETTING_TIME.code -> RouletteNoInBettingTimeError()
    // This code and CURRENCY_NOT_ENOUGH both map to CurrencyNotSufficientError, so callers get the
    // same type for either one.
    error.serverCode == ServerCode.GAME_PEOPLE_LIME.code -> CurrencyNotSufficientError()
    error.serverCode == ServerCode.BETTING_IS_WEED_OUT.code -> RouletteBettingBeWeedOutError()
    error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
    else -> error
}

public fun mapGamePlayConflictError(error: DownloadError): DownloadError {
    return if (error.serverCode == ServerCode.GAME_PLAY_CONFLICT.code) {
        // The message comes from game_play_conflict_tip, formatted with the resolved
        // game_other_game string as its argument. The tip string therefore needs a placeholder for
        // that second string.
        GamePlayConflictError(
            ResourceUtil.getString(R.string.game_play_conflict_tip, ResourceUtil.getString(R.string.game_other_game))
        )
    } else {
        error
    }
}
}
