/*
 * Forwards each decoration-item Result2 to the wrapped callback as is, so the callback has to
 * handle failures itself.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import app.common.base.Result2

class GetUserRippleCallback(
    private val callback: (result: Result2<DecorItem?>) -> Unit
) : (Result2<DecorItem?>) -> Unit {
    override fun invoke(result: Result2<DecorItem?>) {
        callback(result)
    }
}
