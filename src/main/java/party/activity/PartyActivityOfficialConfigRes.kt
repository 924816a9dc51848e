/*
 * Maps an official activity configuration from JSON: a list of covers, a default activity type,
 * the selectable types, and a flag for a new activity chance. All setters are private, so Gson
 * fills the fields and callers only read them. Equality and hashing span all four fields.
 */
package party.activity

import com.google.gson.annotations.SerializedName

class PartyActivityOfficialConfigRes {
    @SerializedName("officialActivityCovers")
    lateinit var officialActivityCovers: List<String>
        private set

    @SerializedName("defaultActivityType")
    lateinit var defaultActivityType: PartyActivityType
        private set

    @SerializedName("selectiveActivityType")
    lateinit var selectiveActivityType: List<PartyActivityType>
        private set

    // 服务端判断是否有新的活动机会 false:没有新的活动机会，true:有新的活动机会，默认false
    @SerializedName("hasNewActivityChance")
    var hasNewActivityChance = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivityOfficialConfigRes) return false
        // List equality compares elements in order, so the same covers in a different order make
        // two objects unequal.
        if (officialActivityCovers != other.officialActivityCovers) return false
        if (defaultActivityType != other.defaultActivityType) return false
        if (selectiveActivityType != other.selectiveActivityType) return false
        if (hasNewActivityChance != other.hasNewActivityChance) return false
        return true
    }

    override fun hashCode(): Int {
        var result = officialActivityCovers.hashCode()
        result = 31 * result + defaultActivityType.hashCode()
        result = 31 * result + selectiveActivityType.hashCode()
        // Boolean hashCode yields 1231 for true and 1237 for false, so the flag alone changes the
        // result.
        result = 31 * result + hasNewActivityChance.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartyActivityOfficialConfigRes(officialActivityCovers=$officialActivityCovers, defaultActivityType=$defaultActivityType, selectiveActivityType=$selectiveActivityType, hasNewActivityChance=$hasNewActivityChance)"
    }
}
