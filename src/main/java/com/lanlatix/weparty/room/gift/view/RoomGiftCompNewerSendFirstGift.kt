/*
 * Handles a first-gift notify from a new user by fetching the sender's profile through
 * ProfileModule, suspending the caller during the fetch.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
    ProfileModule.fetchUserInfo(notify.sender)
}
