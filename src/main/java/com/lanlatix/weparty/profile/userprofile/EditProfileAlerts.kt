package com.lanlatix.weparty.profile.userprofile

import androidx.appcompat.app.AlertDialog
import app.common.base.Result2
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import toast.ToastUtils
import com.lanlatix.frame.commonui.R as CommonR

/**
 * A constellation can be set only once: warns about that and runs [onConfirm] when the user goes on.
 */
internal fun EditProfileActivity.showEditConstellationAlertDialog(onConfirm: () -> Unit) {
    showConfirmAlert(getString(R.string.profile_constellation_set_limit), onConfirm)
}

/**
 * A set birthday can be changed only while the server still allows it (the local flag drops after a
 * change or a refused save): then warns that the change is limited and runs [onConfirm] on confirm;
 * otherwise shows the limit error and opens nothing.
 */
internal fun EditProfileActivity.showUserModifyBirthdayAlertDialog(onConfirm: () -> Unit) {
    if (!ProfileLocalService.userModifyBirthdayEnable) {
        ToastUtils.showError(Result2.Failed(ProfileEditBirthdayLimitError()))
        return
    }
    showConfirmAlert(getString(R.string.profile_edit_birthday_limit), onConfirm)
}

private fun EditProfileActivity.showConfirmAlert(message: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(CommonR.string.commonui_confirm) { _, _ -> onConfirm() }
        .setNegativeButton(CommonR.string.commonui_cancel, null)
        .create()
        .show()
}
