/*
 * Holds the Gson-mapped request body for a phone verification code: the reason code, the phone
 * number, the language and both device ids.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

data class GetVerifyCodeReq(@SerializedName("reasonCode")
                      private val reasonCode: Int,
                      @SerializedName("phoneNumber")
                      private val phoneNumber: String,
                      @SerializedName("lang")
                      private val lang: String,
                      @SerializedName("deviceId")
                      private val deviceId: String,
                      @SerializedName("newDeviceId")
                      private val newDeviceId: String) {
    /**
     * equals here is the generated one over these same five constructor values, so hashing them in
     * a different order still gives equal requests equal hash codes.
     */
    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + reasonCode
        return result
    }

    override fun toString(): String {
        return "GetVerifyCodeReq(phoneNumber=$phoneNumber, lang=$lang, deviceId=$deviceId, newDeviceId=$newDeviceId, reasonCode=$reasonCode)"
    }
}
