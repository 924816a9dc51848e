/*
 * Describes a user entering a room as Gson reads it: avatar and car resource URLs, level values,
 * display flags, and optional profile and car configuration. Two computed getters each choose
 * between a newer and an older URL, and prefer the newer one when it is present and non-empty.
 * Besides the JSON-mapped fields, uid, roomId and flashId are plain mutable fields. Mapped or not,
 * every field feeds equality, hashing and the string form.
 */
package app.room2

import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Required JSON values arrive through the constructor; the body holds optional values with
 * defaults and three unannotated ids.
 */
class RoomUserEnterAttr(
    @SerializedName("userCarDynamicResourceUrl")
    val userCarUrl: String,

    @GsonNullable
    @SerializedName("newUserCarDynamicResourceUrl")
    val newUserCarUrl: String?,

    @SerializedName("newAnimType")
    val newAnimType: Int,

    @SerializedName("userLevel")
    val userLevel: Long,

    @SerializedName("userVipLevel")
    var userVipLevel: Long,

    /**
     * svip 等级
     */
    @SerializedName("svipLevel")
    var sVipLevel: Int,

    @SerializedName("userNick")
    val userNick: String,

    @SerializedName("userImgUrl")
    val userImgUrl: String
) {
    /**
     * Computed on each read: returns userDynamicUrl unless it is null or empty, so userDynamicUrl
     * = "" with userImgUrl = "a.png" yields "a.png".
     */
    val displayImgUrl: String
        get() = if (!userDynamicUrl.isNullOrEmpty()) userDynamicUrl else userImgUrl

    /**
     * Applies the same rule to the car resource: newUserCarUrl wins only when it is non-empty;
     * otherwise the non-null userCarUrl is returned.
     */
    val effectiveCarUrl: String
        get() = if (!newUserCarUrl.isNullOrEmpty()) newUserCarUrl else userCarUrl

    @SerializedName("showNewTag")
    val showNewTag: Boolean = false

    @SerializedName("highPotentialUser")
    val highPotentialUser: Boolean = false

    @SerializedName("highValueUser")
    val highValueUser: Boolean = false

    @SerializedName("currencySeller")
    val currencySeller: Boolean = false

    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: RoomUserInfo? = null

    @SerializedName("flashUrl")
    val flashUrl: String = ""

    @SerializedName("showAvatar")
    val showAvatar: Int = 0

    /**
     * Defaults to 1, unlike the other numeric body fields, which default to 0.
     */
    @SerializedName("round")
    val round: Int = 1

    @GsonNullable
    @SerializedName("userDynamicUrl")
    val userDynamicUrl: String? = null

    @GsonNullable
    @SerializedName("userCarExtraConfig")
    val userCarExtraConfig: GoodsExtraConfig? = null

    /**
     * These three have no SerializedName and are var, so they can be assigned after construction;
     * they still take part in equals and hashCode.
     */
    var uid: Long = 0
    var roomId: Long = 0
    var flashId: Long = 0

    /**
     * Compares every field one by one, including the mutable vip levels and ids, so two entries
     * for the same user are unequal if their roomId or flashId differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomUserEnterAttr)  return false
        if (userCarUrl != other.userCarUrl) return false
        if (newUserCarUrl != other.newUserCarUrl) return false
        if (newAnimType != other.newAnimType) return false
        if (userLevel != other.userLevel) return false
        if (userVipLevel != other.userVipLevel) return false
        if (sVipLevel != other.sVipLevel) return false
        if (userNick != other.userNick) return false
        if (userImgUrl != other.userImgUrl) return false
        if (showNewTag != other.showNewTag) return false
        if (highPotentialUser != other.highPotentialUser) return false
        if (highValueUser != other.highValueUser) return false
        if (currencySeller != other.currencySeller) return false
        if (userInfo != other.userInfo) return false
        if (flashUrl != other.flashUrl) return false
        if (showAvatar != other.showAvatar) return false
        if (round != other.round) return false
        if (userDynamicUrl != other.userDynamicUrl) return false
        if (userCarExtraConfig != other.userCarExtraConfig) return false
        if (uid != other.uid) return false
        if (roomId != other.roomId) return false
        if (flashId != other.flashId) return false
        return true
    }

    /**
     * Folds the same fields as equals with the multiplier 31: Ints are added directly, Longs and
     * Booleans go through hashCode, and nulls count as 0. Add any new field to both methods, and
     * avoid changing the var fields while an instance sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = userCarUrl.hashCode()
        result = 31 * result + (newUserCarUrl?.hashCode() ?: 0)
        result = 31 * result + newAnimType
        result = 31 * result + userLevel.hashCode()
        result = 31 * result + userVipLevel.hashCode()
        result = 31 * result + sVipLevel
        result = 31 * result + userNick.hashCode()
        result = 31 * result + userImgUrl.hashCode()
        result = 31 * result + showNewTag.hashCode()
        result = 31 * result + highPotentialUser.hashCode()
        result = 31 * result + highValueUser.hashCode()
        result = 31 * result + currencySeller.hashCode()
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        result = 31 * result + flashUrl.hashCode()
        result = 31 * result + showAvatar
        result = 31 * result + round
        result = 31 * result + (userDynamicUrl?.hashCode() ?: 0)
        result = 31 * result + (userCarExtraConfig?.hashCode() ?: 0)
        result = 31 * result + uid.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + flashId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomUserEnterAttr(userCarUrl=$userCarUrl, newUserCarUrl=$newUserCarUrl, newAnimType=$newAnimType, userLevel=$userLevel, userVipLevel=$userVipLevel, sVipLevel=$sVipLevel, userNick=$userNick, userImgUrl=$userImgUrl, showNewTag=$showNewTag, highPotential=$highPotentialUser, highValueUser=$highValueUser, currencySeller=$currencySeller, roomUserInfo=$userInfo, flashUrl=$flashUrl, showAvatar=$showAvatar, round=$round, userDynamicUrl=$userDynamicUrl, userCarExtraConfig=$userCarExtraConfig, uid=$uid, roomId=$roomId, flashId=$flashId)"
    }
}
