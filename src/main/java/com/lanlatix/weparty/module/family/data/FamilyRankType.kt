/*
 * Maps each rank period to the int code it carries.
 */
package com.lanlatix.weparty.module.family.data

enum class FamilyRankType(val type: Int) {
    SEASON(1),
    DAILY(2)
}
