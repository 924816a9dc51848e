/*
 * Carries a mail account, verification code and integer reason code for checking a mail code, plus
 * a sequence id under "seqId". Nothing in this class assigns the sequence id, so instances built
 * through the constructor keep 0. Equality, hashing and toString cover all four values.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

class VerifyMailCodeReq(
    @SerializedName("mailAccount")
    private val mailAccount: String,
    @SerializedName("verifyCode")
    private val verifyCode: String,
    @SerializedName("reasonCode")
    private val reasonCode: Int,
) {
    /**
     * Private with default 0; it takes part in equals and hashCode like the constructor fields.
     */
    @SerializedName("seqId")
    private val seqId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyMailCodeReq) return false
        return mailAccount == other.mailAccount &&
            verifyCode == other.verifyCode &&
            reasonCode == other.reasonCode &&
            seqId == other.seqId
    }

    override fun hashCode(): Int {
        var result = mailAccount.hashCode()
        result = 31 * result + verifyCode.hashCode()
        // reasonCode is an Int and is added as is, while the Long seqId goes through
        // Long.hashCode, which maps the default 0 to 0.
        result = 31 * result + reasonCode
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyMailCodeReq(mailAccount=$mailAccount, verifyCode=$verifyCode, reasonCode=$reasonCode, seqId=$seqId)"
    }
}
