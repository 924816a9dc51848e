/*
 * Routes game-entrance results to an action. The callback's code argument is ignored, and the
 * object's runtime type picks the action: either start a lucky game through GameModule, or show a
 * dialog fragment that the Router finds by path. Dialogs are shown on the fragment manager of the
 * GameComp given at construction. Objects of any other type are dropped.
 */
package com.lanlatix.weparty.room.game

import android.os.Bundle
import callbacks.ResultCallback
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import app.game.entrance.LuckyFruitEntrance
import app.game.entrance.RechargePackageEntrance
import app.game.entrance.RocketEntrance
import app.game.entrance.SlotEntrance

class GameEventListener(private val gameComp: GameComp) : ResultCallback {
    override fun onResult(code: Int, `object`: Any?) {
        when (`object`) {
            is LuckyFruitEntrance -> {
                GameModule.startLuckyGame(LuckyGameType.LUCKY_FRUIT, null)
            }
            is RechargePackageEntrance -> {
                // When the router returns null, nothing is shown. A non-null service of another
                // type would throw at this cast.
                val dialog = Router.getService("/operation/recharge_package") as BaseDialogFragment?
                dialog?.run {
                    arguments = Bundle().apply {
                        putInt("extra_source", 1)
                    }
                    show(gameComp.fragmentManager)
                }
            }
            is SlotEntrance -> {
                GameModule.startLuckyGame(LuckyGameType.JACKPOT, null)
            }
            is RocketEntrance -> {
                val dialog = Router.getService("/game/rocket") as BaseDialogFragment?
                dialog?.run {
                    show(gameComp.fragmentManager)
                }
            }
            else -> {
                // ignore
            }
        }
    }
}
