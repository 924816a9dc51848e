/*
 * Shares BlockAccountNotify's layout: seqid, a uid marked Must and a nullable content string from
 * JSON.
 */
package app.login.request

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReplaceUserInfoNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("content")
    @GsonNullable
    val content: String?,
)
