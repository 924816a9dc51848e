/*
 * Reports the outcome of a follow request. On success it shows the activity's success dialog with
 * the followed text. On error it calls showError. Any other state does nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.message.R
import resource.ResourceUtils as Resource
import toast.showError

internal class FollowResultCallback(
    private val activity: SessionDetailActivity
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        if (result is Resource.Success<*>) {
            activity.showSuccessDialog(activity.resources.getString(R.string.message_followed_successfully))
        } else if (result is Resource.Error<*>) {
            result.showError()
        }
    }
}
