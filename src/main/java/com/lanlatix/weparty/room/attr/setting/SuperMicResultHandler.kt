/*
 * Opens the fragment's super-mic settings dialog with the returned config only when the result is
 * Result2.Success. Every other result is ignored.
 */
package com.lanlatix.weparty.room.attr.setting

import app.room.model2.GetVipMicConfigInfoRes
import app.common.base.Result2

internal class SuperMicResultHandler(private val fragment: RoomSettingFragment) : (Result2<GetVipMicConfigInfoRes>) -> Unit {
    override fun invoke(result: Result2<GetVipMicConfigInfoRes>) {
        if (result is Result2.Success) {
            fragment.showSuperMicSettingDialog(result.data)
        }
    }
}
