package com.lanlatix.weparty.module.game

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/**
 * The lucky games offered in rooms. decorType is the switch that enables a game and names its
 * offline bundle folder; globalConfigType, when set, is the global config entry carrying the
 * game's version info.
 */
enum class LuckyGameType(
    val decorType: DecorType?,
    val globalConfigType: GlobalConfigType? = null
) {
    LUCKY_FRUIT(DecorType.LUCKY_FRUIT_GAME),
    GREEDY_PRO(DecorType.GREEDY_PRO),
    JACKPOT(DecorType.JACKPOT),
    JACKPOT_SLOT(DecorType.JACKPOT_SLOT, GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO),
    GREEDY_BOX(DecorType.GREEDY_BOX, GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO),
    FISHING_GAME(DecorType.FISHING_GAME),
    TEEN_PATTI(DecorType.TEEN_PATTI, GlobalConfigType.GLOBAL_TEEN_PATTI_VERSION_INFO),
    PYRAMID_SLOTS(DecorType.PYRAMID_SLOTS),
    LUCKY_PRO(DecorType.LUCKY_PRO),
    RUSSIAN_ROULETTE(DecorType.RUSSIAN_ROULETTE, GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO),
    TEXAS_COWBOY(DecorType.TEXAS_COWBOY, GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO),
    ROCKET_CRUSH(DecorType.ROCKET_CRUSH, GlobalConfigType.GLOBAL_ROCKET_CRUSH_VERSION_INFO),
    LUCKY_77(DecorType.GAME_ENABLE_PERSONAL_FRUIT_LOTTERY),
    FRUIT_PARTY(DecorType.FRUIT_PARTY),
    MINI_SLOT(DecorType.MINI_SLOT, GlobalConfigType.GLOBAL_MINI_SLOT_VERSION_INFO),
    UEFA(DecorType.UEFA, GlobalConfigType.GLOBAL_UEFA_VERSION_INFO),
    DRAGON_TIGER_FIGHT(DecorType.DRAGON_TIGER_FIGHT, GlobalConfigType.GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO),
    ZEUS_GRID_SLOT(null);

    /**
     * The key callers match games by; each game has its own.
     */
    val type: String get() = name

    companion object {
        /**
         * The game whose version info lives under the given global config entry; null for none.
         */
        fun getGameType(type: GlobalConfigType?): LuckyGameType? {
            type ?: return null
            return entries.firstOrNull { it.globalConfigType == type }
        }
    }
}
