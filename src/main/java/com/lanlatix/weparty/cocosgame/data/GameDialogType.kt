/*
 * Links each numeric dialog type in game JSON to the class its data is parsed into, with UNKNOWN
 * (-1) as the fallback.
 */
package com.lanlatix.weparty.cocosgame.data

import app.cocos.data.CurrencyInsufficientDialogData
import app.cocos.data.UnknownDialogData

enum class GameDialogType(var type: Int, val clazz: Class<*>) {
    UNKNOWN(-1, UnknownDialogData::class.java),
    GAME_RESULT(3, GameResultDialogData::class.java),
    CURRENCY_INSUFFICIENT_DIALOG(4, CurrencyInsufficientDialogData::class.java)
    ;

    companion object {
        @JvmStatic
        fun getDialogType(type: Int) : GameDialogType {
            // Searches the entries in declaration order and returns the first match. Any unmatched
            // number returns UNKNOWN.
            return values().find { it.type == type } ?: GameDialogType.UNKNOWN
        }
    }
}
