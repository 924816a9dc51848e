/*
 * Holds the picture URL to check, plus a sequence id taken from the current time in milliseconds
 * when the object is built.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

/**
 * 图片检测请求
 */
class PictureCheckReq(
    @SerializedName("picUrl") private val picUrl: String,
) {
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureCheckReq) return false

        // seqId is part of equality, so two requests for the same URL built in different
        // milliseconds are not equal.
        if (picUrl != other.picUrl) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureCheckReq(picUrl=$picUrl, seqId=$seqId)"
    }
}
