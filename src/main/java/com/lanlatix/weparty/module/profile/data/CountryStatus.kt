/*
 * Maps three country states to their integer status codes.
 */
package com.lanlatix.weparty.module.profile.data

enum class CountryStatus(val status: Int) {
    OFFLINE(0),
    GRAY(1),
    ONLINE(2)
}
