/*
 * A stateless singleton callback that passes every Result2 it receives, of any type argument,
 * straight to ResultHandler.handle.
 */
package com.lanlatix.weparty.profile.userprofile.component

import handler.ResultHandler
import app.common.base.Result2 as Result

internal object InitViewLambda1 : (Result<*>) -> Unit {
    override fun invoke(p: Result<*>) {
        ResultHandler.handle(p)
    }
}
