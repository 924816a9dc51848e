/*
 * Socket callback that dismisses the member-info fragment only when the result is Result2.Success
 * and ignores every other result.
 */
package com.lanlatix.weparty.room.member

import app.network.model.SocketResponse
import app.common.base.Result2

internal class DismissOnSuccess(private val fragment: RoomMemberInfoFragment) : (Result2<SocketResponse<Any>>) -> Unit {
    override fun invoke(result: Result2<SocketResponse<Any>>) {
        if (result is Result2.Success) {
            fragment.dismiss()
        }
    }
}
