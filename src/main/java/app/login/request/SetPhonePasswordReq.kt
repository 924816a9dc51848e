/*
 * Carries a phone number and password for setting a phone password, serialized under the keys in
 * SerializedName, with equality and hashing over both strings.
 */
package app.login.request

import com.google.gson.annotations.SerializedName

class SetPhonePasswordReq(
    @SerializedName("phoneNumber")
    private val phoneNumber: String,
    @SerializedName("password")
    private val password: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPhonePasswordReq) return false
        return phoneNumber == other.phoneNumber &&
            password == other.password
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier combination; field hashes 2 and 5 give 2*31+5 = 67.
        return phoneNumber.hashCode() * 31 + password.hashCode()
    }

    override fun toString(): String {
        return "SetPhonePasswordReq(phoneNumber=$phoneNumber, password=$password)"
    }
}
