/*
 * Holds a user report and gives it value semantics: two instances are equal when all seven fields
 * match, and the hash and text form use the same seven fields. Gson reads and writes the private
 * fields under the keys set by @SerializedName.
 */
package app.report3

import com.google.gson.annotations.SerializedName

class UserReportInfo(
    @SerializedName("reportType")
    private val reportType: Int,
    @SerializedName("reportedUid")
    private val reportedUid: Long,
    @SerializedName("chatIds")
    private val chatIds: String,
    @SerializedName("imgList")
    private val imgList: String,
    @SerializedName("reason")
    private val reason: String,
    @SerializedName("videoList")
    private val videoList: String,
    @SerializedName("extraParams")
    private val extraParams: String?
) {
    /**
     * Checks the fields one by one and returns false on the first mismatch; extraParams may be
     * null, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserReportInfo) return false

        if (chatIds != other.chatIds) return false
        if (imgList != other.imgList) return false
        if (reason != other.reason) return false
        if (reportType != other.reportType) return false
        if (reportedUid != other.reportedUid) return false
        if (videoList != other.videoList) return false
        if (extraParams != other.extraParams) return false

        return true
    }

    /**
     * Folds each field into a running hash with multiplier 31, so equal reports always produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = chatIds.hashCode()
        result = 31 * result + imgList.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + reportType
        result = 31 * result + reportedUid.hashCode()
        result = 31 * result + videoList.hashCode()
        // A null extraParams adds 0, so it collides with a value whose hash is 0 without affecting
        // equality.
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserReportInfo(" +
                "chatIds=$chatIds, " +
                "imgList=$imgList, " +
                "reason=$reason, " +
                "reportType=$reportType, " +
                "reportedUid=$reportedUid, " +
                "videoList=$videoList, " +
                "extraParams=$extraParams" +
                ")"
    }
}
