/*
 * Request body for creating a party activity, serialized by Gson under the keys configInfo and
 * seqId. The seqId is taken from the clock when the object is built, and equals, hashCode and
 * toString all use both fields.
 */
package party.activity

import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

/**
 * 创建厅活动的请求
 * @property seqId Long 序列id，由客户端本地时间戳生成(毫秒)
 * @property configInfo PartyActivityConfigInfo 活动配置信息
 */
class CreatePartyActivityReq(
    @SerializedName("configInfo")
    private val configInfo: PartyActivityConfigInfo,
) {
    /**
     * Two requests with equal configs built in different milliseconds compare unequal.
     */
    @SerializedName("seqId")
    private val seqId = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePartyActivityReq) return false

        if (seqId != other.seqId) return false
        if (configInfo != other.configInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + configInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreatePartyActivityReq(seqId=$seqId, configInfo=$configInfo)"
    }
}
