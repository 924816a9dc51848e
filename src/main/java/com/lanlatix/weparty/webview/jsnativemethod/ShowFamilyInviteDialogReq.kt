/*
 * Holds the familyId read from the key familyId, defaulting to 0.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ShowFamilyInviteDialogReq(
    @SerializedName("familyId")
    var familyId: Long = 0,
)
