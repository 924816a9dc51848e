/*
 * Carries a global room broadcast as Gson reads it: the user who set it off, a styled title, body
 * text in three fields, an optional map from Int codes to styled replacement values, icon and
 * background URLs and an optional button. The title and the map values are BroadcastDataStyle
 * objects, so comparing two notices also runs that class's field-by-field equality. Gson parses
 * the JSON object keys of the map into Int keys. Every lateinit field must be set before equals,
 * hashCode or toString runs.
 */
package room.notify

import app.message.model2.AnchorMessageButton
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class CommonGlobalRoomBroadcastNotify {
    // 触发广播的用户信息
    @SerializedName("triggerBroadcastUser")
    lateinit var triggerBroadcastUser: UserInfo

    // 消息标题
    @SerializedName("title")
    lateinit var title: BroadcastDataStyle

    // 消息内容
    @SerializedName("content")
    lateinit var content: String

    //展示的英语文案
    @SerializedName("contentEn")
    lateinit var contentEn: String

    //展示的阿语文案
    @SerializedName("contentAr")
    lateinit var contentAr: String

    //替换字段，标题里面替换;$dataType 替换-》文案;$dataType
    @SerializedName("replaceHolderData")
    @GsonNullable
    var replaceHolderData: Map<Int, BroadcastDataStyle>? = null

    /**
     * This is a required string: a missing key leaves it unset, and any later read throws.
     */
    @SerializedName("activityIconUrl")
    lateinit var activityIconUrl: String

    @SerializedName("backgroundUrl")
    lateinit var backgroundUrl: String

    /**
     * The button is nullable, so a notice without one still compares, hashes and prints without
     * error.
     */
    @GsonNullable
    @SerializedName("button")
    var button: AnchorMessageButton? = null

    /**
     * Compares nine fields in declaration order and returns false at the first mismatch. The
     * replacement map uses Map equality, so the order of its entries does not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonGlobalRoomBroadcastNotify) return false

        if (triggerBroadcastUser != other.triggerBroadcastUser) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (contentEn != other.contentEn) return false
        if (contentAr != other.contentAr) return false
        if (replaceHolderData != other.replaceHolderData) return false
        if (activityIconUrl != other.activityIconUrl) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (button != other.button) return false

        return true
    }

    /**
     * Seeds the result with the trigger user's hash and then applies 31 * result + next for each
     * field, with a null map or button adding 0.
     */
    override fun hashCode(): Int {
        var result = triggerBroadcastUser.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + contentEn.hashCode()
        result = 31 * result + contentAr.hashCode()
        result = 31 * result + (replaceHolderData?.hashCode() ?: 0)
        result = 31 * result + activityIconUrl.hashCode()
        result = 31 * result + backgroundUrl.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the trigger user under the label userInfo, not under its field name, so logs show
     * that key.
     */
    override fun toString(): String {
        return "CommonGlobalRoomBroadcastNotify(userInfo=$triggerBroadcastUser, title=$title, content=$content, contentEn=$contentEn, contentAr=$contentAr, replaceHolderData=$replaceHolderData, activityIconUrl=$activityIconUrl, backgroundUrl=$backgroundUrl, button=$button)"
    }
}
