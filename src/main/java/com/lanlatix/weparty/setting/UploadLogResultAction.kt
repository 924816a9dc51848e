/*
 * Handles the log-upload result. The loading dialog is dismissed for every outcome; then only
 * Result2.Success gets the success toast, and any other result gets the failure toast.
 */
package com.lanlatix.weparty.setting

import app.common.base.Result2 as Result
import toast.ToastUtils

class UploadLogResultAction(
    private val activity: SettingActivity
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        activity.dismissLoadingDialog()
        when (result) {
            is Result.Success -> {
                ToastUtils.show(R.string.setting_upload_success, 0)
            }

            else -> {
                ToastUtils.show(R.string.setting_upload_failed, 0)
            }
        }
    }
}
