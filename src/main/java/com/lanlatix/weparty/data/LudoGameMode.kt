/*
 * Maps the integer game mode codes to named modes.
 */
package com.lanlatix.weparty.data

enum class LudoGameMode(val mode: Int) {
    Classical(0),
    Quick(1);

    companion object {
        fun fromMode(mode: Int): LudoGameMode? {
            // Codes that are not listed, such as 2, give null.
            return LudoGameMode.entries.firstOrNull { it.mode == mode }
        }
    }
}
