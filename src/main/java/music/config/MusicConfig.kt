/*
 * Carries a music configuration whose private fields Gson fills from the named JSON keys, and
 * exposes it only through read-only getters. Equality, hashing and the text form all cover the
 * same four fields.
 */
package music.config

import com.google.gson.annotations.SerializedName

class MusicConfig {

    /**
     * Read from the snake-case key max_version, while the other keys match their field names; a
     * key missing from the JSON leaves the default of 0.
     */
    @SerializedName("max_version")
    private var maxVersion:Long = 0

    @SerializedName("levelLimit")
    private var levelLimit:Long = 0

    @SerializedName("chatShow")
    private var chatShow: Boolean = false

    @SerializedName("clubShow")
    private var clubShow: Boolean = false


    fun getMaxVersion()=maxVersion

    fun getLevelLimit()=levelLimit

    fun isChatShow()=chatShow

    fun isClubShow()=clubShow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicConfig) return false

        if (maxVersion != other.maxVersion) return false
        if (levelLimit != other.levelLimit) return false
        if (chatShow != other.chatShow) return false
        if (clubShow != other.clubShow) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, so configs that compare equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = maxVersion.hashCode()
        result = 31 * result + levelLimit.hashCode()
        result = 31 * result + chatShow.hashCode()
        result = 31 * result + clubShow.hashCode()
        return result
    }

    override fun toString(): String {
        return "MusicConfig(maxVersion=$maxVersion, levelLimit=$levelLimit, chatShow=$chatShow, clubShow=$clubShow)"
    }

}
