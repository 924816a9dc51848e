/*
 * Holds the Gson-mapped request body for asking the server to mail a verification code: the mail
 * account, both device ids, a reason code and a sequence id. equals, hashCode and toString are
 * written by hand so they cover seqId, which the generated data-class versions would leave out
 * because it lives in the class body.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

/**
 * 获取邮箱验证码请求
 */
data class GetEmailReq (
        @SerializedName("mailAccount")
        private val mailAccount: String,
        @SerializedName("deviceId")
        private val deviceId:String,
        @SerializedName("newDeviceId")
        private val newDeviceId: String,
        @SerializedName("reasonCode")
        private val reasonCode: Int
) {
        @SerializedName("seqId")
        private val seqId: Long = 0

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GetEmailReq) return false
                return mailAccount == other.mailAccount &&
                        deviceId == other.deviceId &&
                        newDeviceId == other.newDeviceId &&
                        reasonCode == other.reasonCode &&
                        seqId == other.seqId
        }

        override fun hashCode(): Int {
                var result = mailAccount.hashCode()
                result = 31 * result + deviceId.hashCode()
                result = 31 * result + newDeviceId.hashCode()
                // reasonCode is already an Int, so it is mixed in directly; Int.hashCode() would
                // give the same value.
                result = 31 * result + reasonCode
                result = 31 * result + seqId.hashCode()
                return result
        }

        override fun toString(): String {
                return "GetEmailReq(mailAccount=$mailAccount, deviceId=$deviceId, newDeviceId=$newDeviceId, reasonCode=$reasonCode, seqId=$seqId)"
        }
}
