/*
 * Keeps red-dot badges for lucky games in a room, with one child dot group per game type whose
 * config enables dots, all under a parent group. Each child loads its initial state
 * asynchronously, and updateRoomLuckGameDot clears a game's dot and saves that choice.
 */
package com.lanlatix.weparty.room.operate

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.dot.DotGroup
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object RoomBottomOperateDot {

    open class RoomGameCenterDot(tag: String, val childrenMap: Map<LuckyGameType, DotGroup>) :
        DotGroup(tag, ArrayList(childrenMap.values))

    class LuckyGameDot(tag: String, childrenMap: Map<LuckyGameType, DotGroup>) :
        RoomGameCenterDot(tag, childrenMap)

    /**
     * Built on first access, and only types with showDot get an entry. Each child starts its load
     * at once, so its dot may appear later.
     */
    val luckyGameDotMap by lazy {
        LuckyGameType.allTypes()
            .filter { it.config.showDot }
            .associate { luckyGameType ->
                val dot = LuckyGameDot("luckyGameDot_${luckyGameType.name}", emptyMap())
                // The dot group serves as its own coroutine scope.
                dot.launch {
                    val nd = NormalDot(isShowLuckyGameDot(luckyGameType))
                    dot.postDot(nd)
                }
                luckyGameType to dot
            }
    }

    /**
     * First access forces luckyGameDotMap, which starts every child's load.
     */
    val roomGameCenterDot by lazy {
        RoomGameCenterDot("roomGameCenterDot", luckyGameDotMap)
    }

    @JvmStatic
    fun updateRoomLuckGameDot(luckyGameType: LuckyGameType) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            // Types without showDot have no child dot, so there is nothing to save or clear.
            if (!luckyGameType.config.showDot) {
                return@launch
            }
            if (isShowLuckyGameDot(luckyGameType)) {
                RoomLocalService.prefsProvider().edit().apply {
                    // The key is built from the lowercased type name, so a type named ABC uses
                    // "key_show_abc_new".
                    putBoolean("key_show_${luckyGameType.name.lowercase()}_new", false)
                    apply()
                }
                roomGameCenterDot.childrenMap[luckyGameType]?.postDot(NormalDot(false))
            }
        }
    }

    suspend fun isShowLuckyGameDot(type: LuckyGameType): Boolean {
        // The local check runs first, so the decor load is skipped when the game isn't marked new.
        if (!RoomLocalService.shouldShowLuckyGameNew(type)) {
            return false
        }
        // A missing decorType falls back to DecorType.EMPTY, and a missing item or show flag
        // counts as hidden.
        val din = type.decorType ?: DecorType.EMPTY
        return GameModule.loadDecorItems(listOf(din), false).get(din)?.show ?: false
    }
}
