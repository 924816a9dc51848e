/*
 * Holds the Gson-mapped body of a phone login: the phone number, a password and a login
 * verification code, both device ids, the country, the fromSimulator and virtualApk flags, and an
 * appsflyerId. The channel is resolved when the object is built rather than passed in.
 * Hand-written equals, hashCode and toString include the channel alongside the nine constructor
 * values.
 */
package app.login.request

import app.channel.ChannelResolver
import com.google.gson.annotations.SerializedName

data class PhoneLoginReq(@SerializedName("phoneNumber")
                        private val phoneNumber: String,
                        @SerializedName("loginPassword")
                        private val loginPassword: String,
                        @SerializedName("loginVerifyCode")
                        private val loginVerifyCode: String,
                        @SerializedName("deviceId")
                        private val deviceId: String,
                        @SerializedName("newDeviceId")
                        private val newDeviceId: String,
                        @SerializedName("country")
                        private val country: String,
                        @SerializedName("fromSimulator")
                        private val fromSimulator: Boolean,
                        @SerializedName("virtualApk")
                        private val virtualApk: Boolean,
                        @SerializedName("appsflyerId")
                        private val appsflyerId: String
                        ) {

    /**
     * Evaluated during each construction, so copy() calls resolveChannel again. Two requests built
     * from the same arguments are equal only if it returned the same string both times.
     */
    @SerializedName("channel")
    private val channel: String = ChannelResolver.resolveChannel()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneLoginReq) return false
        return phoneNumber == other.phoneNumber &&
                loginPassword == other.loginPassword &&
                loginVerifyCode == other.loginVerifyCode &&
                deviceId == other.deviceId &&
                newDeviceId == other.newDeviceId &&
                country == other.country &&
                channel == other.channel &&
                fromSimulator == other.fromSimulator &&
                virtualApk == other.virtualApk &&
                appsflyerId == other.appsflyerId
    }

    /**
     * Hashes the same ten values that equals compares, so equal requests always share a hash code.
     * The booleans go through Boolean.hashCode(), which adds 1231 for true and 1237 for false at
     * their step.
     */
    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + loginPassword.hashCode()
        result = 31 * result + loginVerifyCode.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + fromSimulator.hashCode()
        result = 31 * result + virtualApk.hashCode()
        result = 31 * result + appsflyerId.hashCode()
        return result
    }

    /**
     * Labels fromSimulator as simulator in the output.
     */
    override fun toString(): String {
        return "PhoneLoginReq(phoneNumber=$phoneNumber, loginPassword=$loginPassword, loginVerifyCode=$loginVerifyCode, deviceId=$deviceId, newDeviceId=$newDeviceId, country=$country, channel=$channel, simulator=$fromSimulator, virtualApk=$virtualApk, appsflyerId=$appsflyerId)"
    }
}
