/*
 * Pairs the two ranking periods, season and daily, with integer codes.
 */
package com.lanlatix.weparty.family.data

enum class FamilyRankType(val type: Int) {
    SEASON(1),
    DAILY(2),
}
