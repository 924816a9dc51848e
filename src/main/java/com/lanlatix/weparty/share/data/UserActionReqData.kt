/*
 * Request body with a numeric action type, sent as actionType, plus two shared prebuilt instances.
 */
package com.lanlatix.weparty.share.data

import com.google.gson.annotations.SerializedName

data class UserActionReqData(
    @SerializedName("actionType")
    private val actionType: Long
) {
    companion object {
        val ACTION_TYPE_2 = UserActionReqData(2)
        val ACTION_TYPE_3 = UserActionReqData(3)
    }
}
