/*
 * Maps each user role to its integer code.
 */
package com.lanlatix.weparty.module.profile.data

enum class UserRole(val role: Int) {
    NORMAL(0),
    OFFICIAL(1),
    SUPER_ADMIN(2)
}
