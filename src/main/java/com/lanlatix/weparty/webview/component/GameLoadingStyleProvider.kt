/*
 * Picks the loading-screen style for a game page from the decor value held by its GameLoadingComp.
 * The value is resolved to a DecorType and then mapped to a LuckyGameType. That game type selects
 * one of nine dedicated styles, with BaseGameLoadingStyle as the fallback.
 */
package com.lanlatix.weparty.webview.component

import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.decorTypeMap
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.webview.component.gameloadingstyle.BaseGameLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.DragonTigerLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.GameLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.GreedyBoxLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.MiniSlotLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.RocketCrushLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.RouletteLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.SlotJackpotLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.TexasCowboyLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.UefaLoadingStyle
import com.lanlatix.weparty.webview.component.gameloadingstyle.ZeusLoadingStyle

/**
 * As a function type, an instance can be passed wherever a () -> GameLoadingStyle is expected.
 * Each call builds a new style object.
 */
internal class GameLoadingStyleProvider(private val component: GameLoadingComp) : () -> GameLoadingStyle{
    override fun invoke(): GameLoadingStyle {
        // If any step fails (no decor value, an unknown decor type, or a type absent from
        // decorTypeMap), gameType is null.
        val gameType = component.decorValue?.let { DecorType.getType(it)?.let { type ->
            LuckyGameType.decorTypeMap[type]
        } }
        // Matching is on the type field. A null gameType, or a game without its own case, falls
        // through to the base style.
        return when (gameType?.type) {
            LuckyGameType.ROCKET_CRUSH.type -> RocketCrushLoadingStyle()
            LuckyGameType.GREEDY_BOX.type -> GreedyBoxLoadingStyle()
            LuckyGameType.JACKPOT_SLOT.type -> SlotJackpotLoadingStyle()
            LuckyGameType.MINI_SLOT.type -> MiniSlotLoadingStyle()
            LuckyGameType.RUSSIAN_ROULETTE.type -> RouletteLoadingStyle()
            LuckyGameType.TEXAS_COWBOY.type -> TexasCowboyLoadingStyle()
            LuckyGameType.DRAGON_TIGER_FIGHT.type -> DragonTigerLoadingStyle()
            LuckyGameType.ZEUS_GRID_SLOT.type -> ZeusLoadingStyle()
            LuckyGameType.UEFA.type -> UefaLoadingStyle()
            else -> BaseGameLoadingStyle()
        }
    }
}
