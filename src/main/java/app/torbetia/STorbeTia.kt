package app.torbetia

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * VIP Configuration
 */
data class STorbeTia(
    // VIP level
    @SerializedName("level")
    private var level: Int = 0,

    // Label URL
    @SerializedName("labelUrl")
    private var labelUrl: String,

    // New VIP label URL
    @SerializedName("labelNewUrl")
    @field:GsonNullable
    private var labelNewUrl: String? = null,

    // Medal URL
    @SerializedName("medalUrl")
    private var medalUrl: String? = null,

    // Dynamic medal URL
    @SerializedName("medalDynamicUrl")
    private var medalDynamicUrl: String? = null,

    // Room gift frame switch
    @SerializedName("roomSendGiftFrame")
    private var roomSendGiftFrame: Boolean = false,

    // Room gift frame dynamic URL
    @SerializedName("roomSendGiftFrameDynamicUrl")
    private var roomSendGiftFrameDynamicUrl: String? = null,

    // Global gift frame switch
    @SerializedName("globalSendGiftFrame")
    private var globalSendGiftFrame: Boolean = false,

    // Global gift frame dynamic URL
    @SerializedName("globalSendGiftFrameDynamicUrl")
    private var globalSendGiftFrameDynamicUrl: String,

    // New global gift frame dynamic URL
    @SerializedName("globalSendGiftFrameDynamicNewUrl")
    @field:GsonNullable
    private var globalSendGiftFrameDynamicNewUrl: String? = null,

    // Private chat theme switch
    @SerializedName("privateChatTheme")
    private var privateChatTheme: Boolean = false,

    // Global notification switch
    @SerializedName("globalNotify")
    private var globalNotify: Boolean = false,

    // Global notification URL
    @SerializedName("globalNotifyUrl")
    private var globalNotifyUrl: String,

    // New global notification URL
    @SerializedName("globalNotifyNewUrl")
    @field:GsonNullable
    private var globalNotifyNewUrl: String? = null,

    // Probability game room switch
    @SerializedName("probabilityGameRoom")
    private var probabilityGameRoom: Boolean = false,

    // Custom emoji in chat
    @SerializedName("customChatEmoji")
    private var customChatEmoji: Boolean = false,

    // Custom chat emoji count
    @SerializedName("customChatEmojiNum")
    private var customChatEmojiNum: Int = 0,

    // Colored nickname
    @SerializedName("colorNickName")
    private var colorNickName: Boolean = false,

    // Resource map as a raw string
    @SerializedName("resourceMap")
    @field:GsonNullable
    private var resourceMap: String? = null
) {
    // Reports only the switch; the URL used when it is on comes from getGlobalNotifyUrl or
    // getGlobalNotifyNewUrl.
    fun isGlobalNotify(): Boolean {
        return this.globalNotify
    }

    // Null when the payload omits medalUrl; callers must handle a missing medal.
    fun getMedalUrl(): String? {
        return this.medalUrl
    }

    // Nullable even when roomSendGiftFrame is true, so the switch alone does not guarantee a URL.
    fun getRoomSendGiftFrameDynamicUrl(): String? {
        return this.roomSendGiftFrameDynamicUrl
    }

    // Null unless the payload sends the new URL; the older URL stays available from
    // getGlobalSendGiftFrameDynamicUrl.
    fun getGlobalSendGiftFrameDynamicNewUrl(): String? {
        return this.globalSendGiftFrameDynamicNewUrl
    }

    // Prefers the new label URL and falls back to labelUrl
    fun getEffectiveLabelUrl(): String? {
        // If labelNewUrl is null, labelUrl is returned as it stands, even when empty.
        return this.labelNewUrl ?: this.labelUrl
    }

    // A plain flag with no check that roomSendGiftFrameDynamicUrl is present.
    fun isRoomSendGiftFrame(): Boolean {
        return this.roomSendGiftFrame
    }

    // Reports only whether custom emoji are enabled; the count comes from getCustomChatEmojiNum.
    fun isCustomChatEmoji(): Boolean {
        return this.customChatEmoji
    }

    fun isGlobalSendGiftFrame(): Boolean {
        return this.globalSendGiftFrame
    }

    // Defaults to 0 when the payload omits the field; read it together with isCustomChatEmoji.
    fun getCustomChatEmojiNum(): Int {
        return this.customChatEmojiNum
    }

    // Declared non-null, but a payload missing this field can still leave it null after Gson
    // parsing, because Gson bypasses Kotlin null checks.
    fun getGlobalSendGiftFrameDynamicUrl(): String {
        return this.globalSendGiftFrameDynamicUrl
    }

    // Non-null in type only; Gson parsing can still leave it null when the key is absent.
    fun getGlobalNotifyUrl(): String {
        return this.globalNotifyUrl
    }

    fun isPrivateChatTheme(): Boolean {
        return this.privateChatTheme
    }

    // Null when not sent; a caller choosing between URLs must fall back to getGlobalNotifyUrl
    // itself.
    fun getGlobalNotifyNewUrl(): String? {
        return this.globalNotifyNewUrl
    }
}
