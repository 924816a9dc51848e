/*
 * Gives each user role an integer code, with NORMAL as 0.
 */
package com.lanlatix.weparty.profile.data

enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    SUPER_ADMIN(2);
}
