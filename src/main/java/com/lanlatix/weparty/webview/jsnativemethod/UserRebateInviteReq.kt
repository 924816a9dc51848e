/*
 * Request mapped by Gson that carries the non-nullable invitationCode field, annotated with Must.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserRebateInviteReq(
    /**
     * 返利邀请码
     */
    @Must
    @SerializedName("invitationCode")
    val invitationCode: String
)
