/*
 * Holds a user's balance for one virtual currency type, along with a value version. Callers can
 * read the type and value but not the version, which has no getter. All three fields count in
 * equality and hash.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

class UserVirtualCurrencyInfo {
    @SerializedName("currencyType")
    var currencyType: Byte = 0
        private set

    @SerializedName("currencyValue")
    var currencyValue: Long = 0L
        private set

    @SerializedName("valueVersion")
    private var valueVersion: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserVirtualCurrencyInfo) return false

        if (currencyType != other.currencyType) return false
        if (currencyValue != other.currencyValue) return false
        if (valueVersion != other.valueVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // A Byte hashes to its int value. For example, currencyType 2 and currencyValue 100 give
        // 31*2+100 = 162 after the next line.
        var result = currencyType.hashCode()
        result = 31 * result + currencyValue.hashCode()
        result = 31 * result + valueVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserVirtualCurrencyInfo(currencyType=$currencyType, " +
                "currencyValue=$currencyValue, valueVersion=$valueVersion)"
    }
}
