/*
 * Declares a dot group named SignInDot and exposes one lazily created instance shared by all
 * users.
 */
package com.lanlatix.weparty.operation.signinreward.dot

import com.lanlatix.frame.dot.DotGroup
import kotlinx.coroutines.launch

class SignInDot : DotGroup("SignInDot", ArrayList()) {
    init {
        launch {
        }
    }
}

val signInDot = lazy { SignInDot()  }
