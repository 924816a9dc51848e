/*
 * Declares a server error built from the localized couple_invite_self string.
 */
package com.lanlatix.weparty.module.couple.constant

import base.ServerError
import resource.getString
import com.lanlatix.weparty.R

class InviteYourselfError : ServerError(getString(R.string.couple_invite_self))
