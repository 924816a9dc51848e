/*
 * Wraps a MatchOrderInfo together with the order's time-to-live, a notify type code and the
 * taker's user type, all filled by Gson. Equality and hashing first delegate to the nested
 * MatchOrderInfo, then compare the three Int codes.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MatchOrderNotify {

    /**
     * orderTtl is private, and only equals, hashCode and toString read it; toString prints it
     * under the label ttlS.
     */
    @Must
    @SerializedName("orderTTL")
    private var orderTtl: Int = 0

    /**
     * matchOrderInfo is lateinit, so equals, hashCode and toString throw if it is absent from the
     * JSON. They can also throw through the nested orderId if that was never set.
     */
    @Must
    @SerializedName("matchOrderInfo")
    lateinit var matchOrderInfo: MatchOrderInfo
        private set

    @Must
    @SerializedName("orderNotifyType")
    var orderNotifyType: Int = 0
        private set

    @Must
    @SerializedName("takeOrderUserType")
    var takeOrderUserType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchOrderNotify) return false

        if (matchOrderInfo != other.matchOrderInfo) return false
        if (orderTtl != other.orderTtl) return false
        if (orderNotifyType != other.orderNotifyType) return false
        if (takeOrderUserType != other.takeOrderUserType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = matchOrderInfo.hashCode()
        result = 31 * result + orderTtl
        result = 31 * result + orderNotifyType
        result = 31 * result + takeOrderUserType
        return result
    }

    override fun toString(): String {
        return "MatchOrderNotify(orderInfo=$matchOrderInfo, ttlS=$orderTtl, opType=$orderNotifyType, userType=$takeOrderUserType)"
    }

}
