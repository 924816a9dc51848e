/*
 * Request body for submitting feedback, serialized under the JSON key given on each field. The
 * constructor fixes the contact, description, issue type, both device ids and the optional source.
 * imageList starts null and is filled only through setImageList, so it must be set before the
 * object is serialized or compared. equals and hashCode cover all seven fields.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class FeedbackReq(
    @SerializedName("contact")
    private var contact: String?,
    @SerializedName("desc")
    private val desc: String,
    @SerializedName("issueType")
    private val issueType: Int,
    @SerializedName("deviceId")
    private val deviceId: String,
    @SerializedName("newDeviceId")
    private val newDeviceId: String,
    @SerializedName("source")
    private val source: Int?
) {

    /**
     * Stays null until setImageList is called, and a null value hashes as 0.
     */
    @SerializedName("imageList")
    private var imageList: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackReq) return false

        if (contact != other.contact) return false
        if (desc != other.desc) return false
        if (imageList != other.imageList) return false
        if (issueType != other.issueType) return false
        if (deviceId != other.deviceId) return false
        if (newDeviceId != other.newDeviceId) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contact?.hashCode() ?: 0
        result = 31 * result + desc.hashCode()
        result = 31 * result + (imageList?.hashCode() ?: 0)
        result = 31 * result + issueType
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        // A null source contributes 0, the same as a source of 0, though equals still tells the
        // two apart.
        result = 31 * result + (source ?: 0)
        return result
    }

    fun setImageList(list: String?) {
        imageList = list
    }

    override fun toString(): String {
        return "FeedbackReq(contact=$contact, " +
                "desc=$desc, " +
                "imageList=$imageList, " +
                "issueType=$issueType, " +
                "deviceId=$deviceId, " +
                "newDeviceId=$newDeviceId, " +
                "source=$source)"
    }
}
