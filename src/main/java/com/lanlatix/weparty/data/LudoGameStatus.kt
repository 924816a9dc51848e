/*
 * Maps integer game state codes, including -1 for Creating, to named states.
 */
package com.lanlatix.weparty.data

enum class LudoGameStatus(val status: Int) {
    Matching(0),
    Start(1),
    End(2),
    AbnormalEnd(3),

    Creating(-1);

    companion object {
        fun fromStatus(status: Int): LudoGameStatus? {
            // Codes that are not listed, such as 4, give null.
            return LudoGameStatus.entries.firstOrNull { it.status == status }
        }
    }
}
