/*
 * Holds a block-account notice read from JSON keys seqid, uid and content; content may be null.
 */
package app.login.request

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BlockAccountNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("content")
    @GsonNullable
    val content: String?,
)
