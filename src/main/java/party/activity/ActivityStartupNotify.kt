/*
 * Maps an activity-startup notice from JSON through Gson: activity id, cover, topic, and the
 * creator's id, avatar and nickname. Each field either has a private setter or is private itself,
 * so callers cannot change an instance once Gson has filled it. equals, hashCode and toString all
 * cover the same six fields.
 */
package party.activity

import com.google.gson.annotations.SerializedName

class ActivityStartupNotify {
    //活动id
    @SerializedName("activityId")
    var activityId: Long = 0
        private set
    // 封面
    @SerializedName("cover")
    private lateinit var cover: String
    // 活动名称
    @SerializedName("topic")
    lateinit var topic: String
        private set

    // 创活动人id
    @SerializedName("creator")
    private var creator: Long = 0

    // 创活动人头像
    @SerializedName("creatorImg")
    lateinit var creatorImg: String
        private set

    // 创活动人昵称
    @SerializedName("creatorNick")
    lateinit var creatorNick: String
        private set

    /**
     * Cover and creator have no public getter, but they still decide equality here and also feed
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityStartupNotify) return false
        if (activityId != other.activityId) return false
        if (cover != other.cover) return false
        if (topic != other.topic) return false
        if (creator != other.creator) return false
        if (creatorImg != other.creatorImg) return false
        if (creatorNick != other.creatorNick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = (activityId xor (activityId ushr 32)).toInt()
        // Reading an unset lateinit field such as cover throws
        // UninitializedPropertyAccessException, so hashing needs every string field to be filled.
        result = result * 31 + cover.hashCode()
        result = result * 31 + topic.hashCode()
        result = result * 31 + (creator xor (creator ushr 32)).toInt()
        result = result * 31 + creatorImg.hashCode()
        result = result * 31 + creatorNick.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityStartupNotify(activityId=$activityId, cover=$cover, topic=$topic, creator=$creator, creatorImg=$creatorImg, creatorNick=$creatorNick)"
    }
}
