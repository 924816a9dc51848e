/*
 * Response holding a map from Int keys to configuration values of any type, as Gson reads it from
 * commonLevelConfigMap; equality and hashing delegate wholly to that map, which defaults to empty.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class GetFamilyLevelConfigRes {

    /**
     * 通用家族等级配置
     */
    @SerializedName("commonLevelConfigMap")
    var commonLevelConfigMap: Map<Int, Any> = mapOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetFamilyLevelConfigRes) return false

        if (commonLevelConfigMap != other.commonLevelConfigMap) return false

        return true
    }

    override fun hashCode(): Int {
        return commonLevelConfigMap.hashCode()
    }

    override fun toString(): String {
        return "GetFamilyLevelConfigRes(commonLevelConfigMap=$commonLevelConfigMap)"
    }
}
