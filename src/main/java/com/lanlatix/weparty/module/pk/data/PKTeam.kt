/*
 * Maps integer team codes to Red (1), Blue (2) or Neither (0); fromTeam returns null for null or
 * unknown codes.
 */
package com.lanlatix.weparty.module.pk.data

enum class PKTeam(val team: Int) {

    Red(1),
    Blue(2),
    Neither(0);

    companion object {
        fun fromTeam(team: Int?): PKTeam? {
            return values().firstOrNull { it.team == team }
        }
    }

}
