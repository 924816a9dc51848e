/*
 * Handles the result of finishing the custom gift. It dismisses the loading dialog for every
 * result. On success it shows a centered message dialog whose confirm action finishes the
 * activity; on failure it shows the error through handleResult.
 */
package com.lanlatix.weparty.gift

import android.util.Log
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import app.common.base.Result2 as Result
import toast.handleResult as showFailed
import resource.ResourceUtils

internal class CustomGiftFinishResultHandler(
    private val activity: CustomGiftActivity
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        activity.dismissLoadingDialog()
        when(result) {
            is Result.Success -> {
                val themeColor = CommonThemeColor.WHITE.value
                val message = ResourceUtils.getString(R.string.gift_upload_custom_gift_success_tip)
                val fragmentManager: FragmentManager? = activity.supportFragmentManager
                // If there is no fragment manager, the success dialog is skipped and only a log
                // line is written, so the page stays open.
                if (fragmentManager != null) {
                    // Centered success message; confirming closes the page
                    CommonDialog.newInstance(
                        null, null, message, 17, null, { activity.finish() }, true, null, null, false, false, null,
                        false, null, true, themeColor, 0, null, 0, null, 0, 0, false, 0L
                    ).show(fragmentManager)
                } else {
                    Log.i("CommonDialog", "fragment manager is null, show dialog failed")
                }
            }

            is Result.Failed -> result.showFailed()
        }
    }
}
