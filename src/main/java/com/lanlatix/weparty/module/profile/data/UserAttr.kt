/*
 * Lists user attribute kinds, each tied to a numeric string code. The codes run from 1 to 13, and
 * then SVIP takes 15.
 */
package com.lanlatix.weparty.module.profile.data

enum class UserAttr(val attr: String) {
    Basic("1"),
    Country("2"),
    Vip("3"),
    GoodId("4"),
    New("5"),
    Device("6"),
    HighPotential("7"),
    CurrencySeller("8"),
    FAMILY("9"),
    ONLINE_TIME("10"),
    IS_BANNED("11"),
    MEDAL("12"),
    HALL_OF_FAME_TAG("13"),
    SVIP("15");

    companion object {
    }
}
