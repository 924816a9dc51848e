/*
 * Holds one member's contribution entry, filled by Gson from the JSON keys in each SerializedName;
 * equals and hashCode cover the same five fields, so equal entries always hash alike.
 */
package app.family.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class FamilyContributionInfo {
    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("ranking")
    var ranking: Int = 0

    /**
     * Read from the JSON key rankScore even though the Kotlin field is named score.
     */
    @SerializedName("rankScore")
    var score: Int = 0

    @Must
    @SerializedName("uid")
    var uid: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyContributionInfo) return false

        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (ranking != other.ranking) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Starts from uid and folds in each further field with multiplier 31; ranking and score are
     * added as plain Ints.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + ranking
        result = 31 * result + score
        return result
    }

    override fun toString(): String {
        return "FamilyContributionInfo(uid=$uid, name=$name, avatar=$avatar, ranking=$ranking, score=$score)"
    }
}
