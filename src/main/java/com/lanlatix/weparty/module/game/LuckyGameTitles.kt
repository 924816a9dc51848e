/*
 * Maps a lucky game to the string resource id of its display title. The file-level JVM name lets
 * Java callers reach the function as LuckyGameTitles.getTitleResId.
 */
@file:JvmName("LuckyGameTitles")

package com.lanlatix.weparty.module.game

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.data.UefaType

fun getTitleResId(type: LuckyGameType?, uefaTypes: String?): Int {
    // Matches on the numeric type code, so a null type reaches the else branch.
    return when (type?.type) {
        LuckyGameType.LUCKY_FRUIT.type -> R.string.common_lucky_fruit
        LuckyGameType.GREEDY_PRO.type -> R.string.common_greedy_pro
        LuckyGameType.JACKPOT.type -> R.string.common_jackpot
        LuckyGameType.JACKPOT_SLOT.type -> R.string.common_jackpot_slot
        LuckyGameType.GREEDY_BOX.type -> R.string.common_greedy_box
        LuckyGameType.FISHING_GAME.type -> R.string.common_fishing
        LuckyGameType.TEEN_PATTI.type -> R.string.common_teen_patti
        LuckyGameType.PYRAMID_SLOTS.type -> R.string.common_pyramid_slots
        LuckyGameType.LUCKY_PRO.type -> R.string.common_lucky_pro
        LuckyGameType.RUSSIAN_ROULETTE.type -> R.string.common_russian_roulette
        LuckyGameType.TEXAS_COWBOY.type -> R.string.common_texas_cowboy
        LuckyGameType.ROCKET_CRUSH.type -> R.string.common_rocket_crush
        LuckyGameType.LUCKY_77.type -> R.string.common_greedy_personal
        LuckyGameType.FRUIT_PARTY.type -> R.string.common_fruit_party
        LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.string.common_dragon_tiger_fight
        // Only cricket's configTypes selects the IPL title; any other value, null included, gives
        // the UEFA title.
        LuckyGameType.UEFA.type -> {
            if (uefaTypes == UefaType.CRICKET.configTypes) {
                R.string.common_game_ipl
            } else {
                R.string.common_game_uefa
            }
        }

        else -> 0
    }
}
