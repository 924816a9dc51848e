/*
 * Gives each of four user categories a fixed integer code, 0 to 3.
 */
package com.lanlatix.weparty.module.call.match.data

enum class TakeOrderUserType(val type: Int) {
    ANCHOR(0),
    MATCH_POOL(1),
    ONLINE_USER(2),
    RECENT_ONLINE(3),
}
