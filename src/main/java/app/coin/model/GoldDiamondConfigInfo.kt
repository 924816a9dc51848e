/*
 * Holds one gold and diamond config entry read from JSON: diamond count, gift coins, gold count
 * and id. The setters are private, so Kotlin callers can read the values but cannot change them.
 * Equality and hash cover all four fields.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

class GoldDiamondConfigInfo {
    @SerializedName("diamondNum")
    var diamondNum: Long = 0L
        private set

    @SerializedName("giftCoins")
    var giftCoins: Long = 0L
        private set

    @SerializedName("goldNum")
    var goldNum: Long = 0L
        private set

    @SerializedName("id")
    var id: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoldDiamondConfigInfo) return false

        if (diamondNum != other.diamondNum) return false
        if (giftCoins != other.giftCoins) return false
        if (goldNum != other.goldNum) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = diamondNum.hashCode()
        result = 31 * result + giftCoins.hashCode()
        result = 31 * result + goldNum.hashCode()
        // id is an Int and its hash is the value itself, so it is added directly without calling
        // hashCode.
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "GoldDiamondConfigInfo(diamondNum=$diamondNum, giftCoins=$giftCoins, " +
                "goldNum=$goldNum, id=$id)"
    }
}
