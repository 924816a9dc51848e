/*
 * Declares a server error built from the localized couple_over string.
 */
package com.lanlatix.weparty.module.couple.constant

import base.ServerError
import resource.getString
import com.lanlatix.weparty.R

class IntimacyOverCpError : ServerError(getString(R.string.couple_over))
