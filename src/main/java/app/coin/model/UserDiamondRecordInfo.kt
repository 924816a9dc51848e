/*
 * Models one diamond balance change read from JSON, matching the struct shown in the class
 * comment. The public properties have private setters, so only deserialization fills them. The
 * equality, hash and text forms all cover the same twelve fields.
 */
package app.coin.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * <code>
 * struct UserDiamondRecordInfo {
 * i64 amount // 变化幅度
 * i64 giftCount //礼物数量
 * i32 giftId //礼物id
 * i64 sender //送礼人
 * i32 type // 类型
 * i64 ts //操作时间戳
 * i64  source  //来源
 * string sourceDesc //来源描述
 * i64 diamondFrom//变化前的钻石值
 * i64 diamondTo //变化后的钻石值
 * optional string channel//渠道
 * optional string reason//原因
 * }
 * </code>
 * </pre>
 */
class UserDiamondRecordInfo {
    @SerializedName("amount")
    var amount: Long = 0L
        private set

    @SerializedName("giftCount")
    var giftCount: Long = 0L
        private set

    @SerializedName("giftId")
    var giftId: Int = 0
        private set

    @SerializedName("sender")
    var sender: Long = 0L
        private set

    @SerializedName("type")
    var type: Int = 0
        private set

    @SerializedName("ts")
    var ts: Long = 0L
        private set

    @SerializedName("source")
    var source: Long = 0L
        private set

    /**
     * sourceDesc is lateinit and non-null. A record whose JSON lacks it makes equals, hashCode and
     * toString throw when they reach this field.
     */
    @SerializedName("sourceDesc")
    lateinit var sourceDesc: String
        private set

    /**
     * diamondFrom and diamondTo are marked GsonNullable but are typed as non-null Long with a
     * default of 0. An absent value therefore reads as 0 rather than null, unlike channel and
     * reason.
     */
    @GsonNullable
    @SerializedName("diamondFrom")
    var diamondFrom: Long = 0L
        private set

    @GsonNullable
    @SerializedName("diamondTo")
    var diamondTo: Long = 0L
        private set

    /**
     * channel and reason stay null when the JSON omits them, and equals treats two nulls as equal.
     */
    @GsonNullable
    @SerializedName("channel")
    var channel: String? = null
        private set

    @GsonNullable
    @SerializedName("reason")
    var reason: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDiamondRecordInfo) return false

        if (amount != other.amount) return false
        if (giftCount != other.giftCount) return false
        if (giftId != other.giftId) return false
        if (sender != other.sender) return false
        if (type != other.type) return false
        if (ts != other.ts) return false
        if (source != other.source) return false
        if (sourceDesc != other.sourceDesc) return false
        if (diamondFrom != other.diamondFrom) return false
        if (diamondTo != other.diamondTo) return false
        if (channel != other.channel) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field. For example, amount 10 and giftCount
        // 2 give 31*10+2 = 312, and giftId 7 then gives 31*312+7 = 9679.
        var result = amount.hashCode()
        result = 31 * result + giftCount.hashCode()
        // giftId and type are Ints and are added directly, because an Int's hash is itself.
        result = 31 * result + giftId
        result = 31 * result + sender.hashCode()
        result = 31 * result + type
        result = 31 * result + ts.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + sourceDesc.hashCode()
        result = 31 * result + diamondFrom.hashCode()
        result = 31 * result + diamondTo.hashCode()
        // A null channel or reason contributes 0 to the hash.
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserDiamondRecordInfo(amount=$amount, giftCount=$giftCount, giftId=$giftId, " +
                "sender=$sender, type=$type, ts=$ts, source=$source, sourceDesc=$sourceDesc, " +
                "diamondFrom=$diamondFrom, diamondTo=$diamondTo, channel=$channel, reason=$reason)"
    }
}
