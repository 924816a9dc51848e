/*
 * Integer codes compared with RouletteWinnerResultNotify.type; ordinals differ, for example Win is
 * ordinal 0 but type 2.
 */
package com.lanlatix.weparty.module.game.data

enum class RouletteResultNotifyType(val type: Int) {
    Win(2),
    WeedOut(1),
}
