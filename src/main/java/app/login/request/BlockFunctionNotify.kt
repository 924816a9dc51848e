/*
 * Holds a notice for a user whose function has been blocked: the target uid, optional text and a
 * sequence id read from the "seqid" key. The fields start at 0 or null from the no-argument
 * constructor and are not assigned anywhere in this class. Equality, hashing and toString all
 * cover the same three fields.
 */
package app.login.request

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 禁用功能通知，当用户的某个功能被禁用时会收到一条通知
 */
class BlockFunctionNotify {
    /**
     * 定向uid
     */
    @Must
    @SerializedName("uid")
    val uid: Long = 0

    /**
     * 通知内容
     */
    @GsonNullable
    @SerializedName("content")
    val content: String? = null

    /**
     * Private and checked first in equals; a notice whose JSON lacks "seqid" keeps the default 0.
     */
    @SerializedName("seqid")
    private val seqId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockFunctionNotify) return false
        // Notices are equal only when sequence id, uid and content all match, with two null
        // contents counting as equal.
        return seqId == other.seqId &&
            uid == other.uid &&
            content == other.content
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        // Null content contributes 0, which stays consistent with equals treating two null
        // contents as equal.
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlockFunctionNotify(seqId=$seqId, uid=$uid, content=$content)"
    }
}
