/*
 * Request for family level configuration whose two private fields Gson writes under the keys
 * levelType and seqId; since they are fixed vals, every instance built by its constructor carries
 * levelType 1 and seqId 0, so any two such instances are equal.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class GetFamilyLevelConfigReq {

    // 家族等级配置类型
    @SerializedName("levelType")
    private val levelType: Int = 1

    // 序列id
    @SerializedName("seqId")
    private val seqId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetFamilyLevelConfigReq) return false

        if (levelType != other.levelType) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = levelType
        result = 31 * result + seqId
        return result
    }

    override fun toString(): String {
        return "GetFamilyLevelConfigReq(levelType=$levelType, seqId=$seqId)"
    }
}
