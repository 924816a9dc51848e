/*
 * Declares a server error built from the localized couple_repeat_invite string.
 */
package com.lanlatix.weparty.module.couple.constant

import base.ServerError
import resource.getString
import com.lanlatix.weparty.R

class InviteRepeatError : ServerError(getString(R.string.couple_repeat_invite))
