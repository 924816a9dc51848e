package com.lanlatix.weparty.module.game

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomNotifyType

/**
 * The lucky games offered in rooms. decorType is the switch that enables a game and names its
 * offline bundle folder; globalConfigType, when set, is the global config entry carrying the
 * game's version info; roomNotifyType, when set, is the room notify (reward broadcast) the game sends.
 */
enum class LuckyGameType(
    val decorType: DecorType?,
    val globalConfigType: GlobalConfigType? = null,
    val roomNotifyType: RoomNotifyType? = null
) {
    LUCKY_FRUIT(DecorType.LUCKY_FRUIT_GAME, roomNotifyType = RoomNotifyType.LuckyFruit),
    GREEDY_PRO(DecorType.GREEDY_PRO, roomNotifyType = RoomNotifyType.GREEDY_PRO_NOTIFY),
    JACKPOT(DecorType.JACKPOT),
    JACKPOT_SLOT(DecorType.JACKPOT_SLOT, GlobalConfigType.GLOBAL_JACKPOT_SLOT_VERSION_INFO),
    GREEDY_BOX(DecorType.GREEDY_BOX, GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO, RoomNotifyType.GREEDY_BOX_NOTIFY),
    FISHING_GAME(DecorType.FISHING_GAME),
    TEEN_PATTI(DecorType.TEEN_PATTI, GlobalConfigType.GLOBAL_TEEN_PATTI_VERSION_INFO, RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY),
    PYRAMID_SLOTS(DecorType.PYRAMID_SLOTS),
    LUCKY_PRO(DecorType.LUCKY_PRO),
    RUSSIAN_ROULETTE(DecorType.RUSSIAN_ROULETTE, GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO, RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY),
    TEXAS_COWBOY(DecorType.TEXAS_COWBOY, GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO, RoomNotifyType.TEXAS_COWBOY_NOTIFY),
    ROCKET_CRUSH(DecorType.ROCKET_CRUSH, GlobalConfigType.GLOBAL_ROCKET_CRUSH_VERSION_INFO, RoomNotifyType.ROCKET_CRUSH_NOTIFY),
    LUCKY_77(DecorType.GAME_ENABLE_PERSONAL_FRUIT_LOTTERY, roomNotifyType = RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY),
    FRUIT_PARTY(DecorType.FRUIT_PARTY),
    MINI_SLOT(DecorType.MINI_SLOT, GlobalConfigType.GLOBAL_MINI_SLOT_VERSION_INFO),
    UEFA(DecorType.UEFA, GlobalConfigType.GLOBAL_UEFA_VERSION_INFO, RoomNotifyType.UEFA_REWARD_NOTIFY),
    DRAGON_TIGER_FIGHT(DecorType.DRAGON_TIGER_FIGHT, GlobalConfigType.GLOBAL_DRAGON_TIGER_FIGHT_VERSION_INFO, RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY),
    ZEUS_GRID_SLOT(null);

    /**
     * The key callers match games by; each game has its own.
     */
    val type: String get() = name

    /**
     * How the game is built and opened (GameTechConfig) and whether its room entrance may carry a
     * "new" dot (showDot, read by the room's bottom bar). A game with version info under a global
     * config entry ships as a downloadable Cocos bundle (the entrance checks that version before it
     * opens) and is the kind announced with a dot; the others are opened by the app's own code.
     */
    val config: GameTechConfig
        get() = if (globalConfigType != null) GameTechConfig.Cocos(showDot = true) else GameTechConfig.BsTechConfig

    /** The framework the game is built with (its config's). */
    val tech: Tech get() = config.tech

    /** The H5 game's page and ratio; null for a game of another framework. */
    val h5Config: GameTechConfig.H5? get() = config as? GameTechConfig.H5

    /** The Cocos game's ratio; null for a game of another framework. */
    val cocosConfig: GameTechConfig.Cocos? get() = config as? GameTechConfig.Cocos

    /**
     * The order games are listed in (the lucky-game panel, the broadcast settings): declaration order.
     */
    val index: Int get() = ordinal

    companion object {
        /** Every lucky game, in declaration order. */
        fun allTypes(): List<LuckyGameType> = entries

        /** The games built as Cocos bundles. */
        val cocosTypes: List<LuckyGameType> get() = entries.filter { it.tech == Tech.COCOS }

        /** The games as a new list the caller may sort. */
        fun typeList(): List<LuckyGameType> = entries.toList()

        /**
         * The game that sends the given room notify; null for none or a notify no game sends.
         */
        fun fromNotifyType(type: RoomNotifyType?): LuckyGameType? {
            type ?: return null
            return entries.firstOrNull { it.roomNotifyType == type }
        }

        /**
         * The game whose version info lives under the given global config entry; null for none.
         */
        fun getGameType(type: GlobalConfigType?): LuckyGameType? {
            type ?: return null
            return entries.firstOrNull { it.globalConfigType == type }
        }
    }
}
