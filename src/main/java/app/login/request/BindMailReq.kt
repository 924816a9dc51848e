/*
 * Carries a verification code, mail account and mail password as a request body, each serialized
 * under the JSON key named by its SerializedName, with equality, hashing and text form built from
 * all three strings.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

/**
 * 绑定邮箱请求
 */
class BindMailReq(
    @SerializedName("verifyCode")
    private val verifyCode: String,
    @SerializedName("mailAccount")
    private val mailAccount: String,
    @SerializedName("mailPassword")
    private val mailPassword: String,
) {
    /**
     * Two requests are equal only when all three strings match, and hashCode uses the same fields
     * so equal requests hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindMailReq) return false
        return verifyCode == other.verifyCode &&
            mailAccount == other.mailAccount &&
            mailPassword == other.mailPassword
    }

    /**
     * Fields are folded in order with multiplier 31; for field hashes 1, 2 and 3 this gives
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = verifyCode.hashCode()
        result = 31 * result + mailAccount.hashCode()
        result = 31 * result + mailPassword.hashCode()
        return result
    }

    override fun toString(): String {
        return "BindMailReq(verifyCode=$verifyCode, mailAccount=$mailAccount, mailPassword=$mailPassword)"
    }
}
