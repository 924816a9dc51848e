/*
 * Handles the result of a family update for the edit screen: success closes the activity, failure
 * shows an error toast, and any other result does nothing.
 */
package com.lanlatix.weparty.family.create

import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.common.base.Result2
import toast.ToastUtils

internal class UpdateFamilyCallback(
    private val activity: FamilyEditActivity
) : (Result2<FamilyInfo>) -> Unit {
    override fun invoke(result: Result2<FamilyInfo>) {
        if (result is Result2.Success) {
            activity.finish()
        } else if (result is Result2.Failed) {
            ToastUtils.showError(result)
        }
    }
}
