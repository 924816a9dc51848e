/*
 * Each constant carries a lowercase configTypes key, and the empty companion allows companion
 * extensions.
 */
package com.lanlatix.weparty.module.game.data

enum class UefaType(val configTypes: String) {
    FOOTBALL("football"),
    CRICKET("cricket");

    companion object
}
