/*
 * Assigns each user attribute kind a fixed integer code from 1 to 8.
 */
package com.lanlatix.weparty.profile.data

enum class UserAttr(val attr: Int) {
    Basic(1),
    Country(2),
    Vip(3),
    GoodId(4),
    New(5),
    Device(6),
    HighPotential(7),
    CurrencySeller(8);
}
