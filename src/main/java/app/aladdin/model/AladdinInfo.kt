/*
 * Holds a coin bonus, its running total and a status, comparing, hashing and printing by all three
 * fields.
 */
package app.aladdin.model

class AladdinInfo(
    val coinBonus: Long,
    val totalCoinBonus: Long,
    val status: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AladdinInfo) return false

        if (coinBonus != other.coinBonus) return false
        if (totalCoinBonus != other.totalCoinBonus) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coinBonus.hashCode()
        result = 31 * result + totalCoinBonus.hashCode()
        // Status is already an Int, so it joins the 31-multiplier hash directly without
        // hashCode().
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "AladdinInfo(coinBonus:$coinBonus, totalCoinBonus:$totalCoinBonus, status:$status)"
    }
}
