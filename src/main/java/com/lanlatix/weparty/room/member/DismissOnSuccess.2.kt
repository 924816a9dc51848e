/*
 * Dismisses the member info dialog when a socket operation reports success.
 */
package com.lanlatix.weparty.room.member

import app.common.base.Result2
import app.network.model.SocketResponse

/**
 * Closes the dialog once the operation succeeds.
 */
private class DismissOnSuccess(private val fragment: RoomMemberInfoFragment) : (Result2<SocketResponse<Any>>) -> Unit {

    override fun invoke(s: Result2<SocketResponse<Any>>) {
        // Any result that is not a success leaves the dialog open.
        if (s is Result2.Success) {
            fragment.dismiss()
        }
    }

}
