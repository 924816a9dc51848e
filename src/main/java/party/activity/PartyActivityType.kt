/*
 * Gson-mapped party activity type: its id and name, the official reward topic, the reward
 * condition texts, and whether another activity of this type can still be created.
 */
package party.activity

import com.google.gson.annotations.SerializedName

data class PartyActivityType(
    @SerializedName("typeId")
    var typeId: Long,
    @SerializedName("typeName")
    var typeName: String,
    @SerializedName("officialRewardTopic")
    var rewardTopic: String,
    @SerializedName("officialRewardConditionDescription")
    var conditionDescriptions: List<String>,
    @SerializedName("hasNewActivityChance")
    var newActivityChance: Boolean, // 是否还能创建新活动
) {
    /**
     * Prints the JSON key names instead of the shorter property names.
     */
    override fun toString(): String {
        return "PartyActivityTypeInfo(typeId=$typeId, typeName=$typeName, officialRewardTopic=$rewardTopic, officialRewardConditionDescription=$conditionDescriptions, hasNewActivityChance=$newActivityChance)"
    }
}
