/*
 * A stateless singleton callback that passes each Result2 it receives straight to
 * ResultHandler.handle, the same as InitViewLambda1 does.
 */
package com.lanlatix.weparty.profile.userprofile.component

import handler.ResultHandler
import app.common.base.Result2 as Result

internal object InitViewLambda2 : (Result<*>) -> Unit {
    override fun invoke(p: Result<*>) {
        ResultHandler.handle(p)
    }
}
