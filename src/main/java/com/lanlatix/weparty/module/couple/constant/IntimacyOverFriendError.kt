/*
 * Declares a server error built from the localized couple_friend_over string.
 */
package com.lanlatix.weparty.module.couple.constant

import base.ServerError
import resource.getString
import com.lanlatix.weparty.R

class IntimacyOverFriendError : ServerError(getString(R.string.couple_friend_over))
