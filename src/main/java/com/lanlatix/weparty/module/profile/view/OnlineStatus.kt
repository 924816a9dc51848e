/*
 * Two-value enum marking a profile as either online or offline.
 */
package com.lanlatix.weparty.module.profile.view

enum class OnlineStatus {
    ONLINE,
    OFFLINE,
}
