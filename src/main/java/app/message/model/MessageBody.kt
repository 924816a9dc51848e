/*
 * Carries a chat message body as Gson reads it: type, subtype and content, plus the title, url,
 * urlDesc, link and extraInfo strings. Typed getters parse JSON on demand and cache the result in
 * private fields: content is read as image, video, family or emotion content, and extraInfo as
 * level-upgrade content. Nothing here checks that the getter called matches type, so callers must
 * pick the one that fits the message. getDisplayText turns type, and for family messages subtype,
 * into the short text shown for the message, mostly taken from string resources.
 */
package app.message.model

import resource.ResourceUtils
import applog.AppLog
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.weparty.message.HtmlUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.datasource.FamilyContent
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import applog.ConsoleLogger

class MessageBody
@JvmOverloads
constructor(
    @SerializedName("type") private var type: Int? = null,
    @SerializedName("content") private var content: String? = null,
    @SerializedName("subtype") private var subType: Int? = null
) {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("url")
    private var url: String? = null

    @GsonNullable
    @SerializedName("urlDesc")
    private var urlDesc: String? = null

    @SerializedName("link")
    private var link: String? = null

    @SerializedName("extraInfo")
    private var extraInfo: String? = null

    // This field and the four below are caches for the lazy getters; each starts null and is set
    // by its getter's first successful parse.
    private var payload: ImageContent? = null

    private var record: VideoContent? = null

    private var familyContent: FamilyContent? = null

    private var emotionContent: EmotionContent? = null

    private var levelUpgradeContent: LevelUpgradeContent? = null

    fun getType(): Int? {
        return type
    }

    fun getContent(): String? {
        return content
    }

    fun getSubType(): Int? {
        return subType
    }

    fun getLink(): String? {
        return link
    }

    fun getUrl(): String? {
        return url
    }

    fun getUrlDesc(): String? {
        return urlDesc
    }

    fun getTitle(): String? {
        return title
    }

    // Parses extraInfo, not content. A parse error is logged under tag_gson and gives null;
    // because the cache then stays null, every later call parses again. A null extraInfo also
    // gives null from Gson.
    fun getLevelUpgradeContent(): LevelUpgradeContent? {
        if (levelUpgradeContent == null) {
            levelUpgradeContent = try {
                getGson().fromJson<LevelUpgradeContent>(extraInfo, object : TypeToken<LevelUpgradeContent>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
        }
        return levelUpgradeContent
    }

    fun getPayload(): ImageContent? {
        // Follows the same lazy, retry-on-null pattern as the level-upgrade getter, but reads
        // content; the family, video and emotion getters below do the same.
        if (payload == null) {
            payload = try {
                getGson().fromJson<ImageContent>(content, object : TypeToken<ImageContent>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
        }
        return payload
    }

    fun getFamilyContent(): FamilyContent? {
        if(familyContent == null) {
            familyContent = try {
                getGson().fromJson<FamilyContent>(content, object : TypeToken<FamilyContent>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
        }
        return familyContent
    }

    fun getRecord(): VideoContent? {
        if (record == null) {
            record = try {
                getGson().fromJson<VideoContent>(content, object : TypeToken<VideoContent>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
        }
        return record
    }

    fun getEmotionContent(): EmotionContent? {
        if (emotionContent == null) {
            emotionContent = try {
                getGson().fromJson<EmotionContent>(content, object : TypeToken<EmotionContent>() {}.type)
            } catch (e: Exception) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).e("tag_gson", "froJsonErrorNull, e:$e", null)
                null
            }
        }
        return emotionContent
    }

    // Types 0, 2 and 100 show content itself, or an empty string if it is null. Types 12, 3, 4 and
    // 1 show a fixed resource text, and type 1 is passed through HtmlUtils.parseHtml. Types 9 and
    // 10 put content before a join or a leave tip. Any other type shows the unknown text.
    fun getDisplayText(): CharSequence {
        return when (type) {
            0 -> content ?: ""
            2 -> content ?: ""
            12 -> ResourceUtils.getString(R.string.message_emotion)
            3 -> ResourceUtils.getString(R.string.message_image)
            4 -> ResourceUtils.getString(R.string.message_video)
            1 -> {
                HtmlUtils.parseHtml(ResourceUtils.getString(R.string.message_follow))
            }
            8 -> {
                // Only the invite subtype has its own text; for example, type 8 with any other
                // subtype shows the unknown text.
                val familyMessageType = FamilyMessageSubType.findByType(subType)
                if (familyMessageType == FamilyMessageSubType.MESSAGE_INVITE_FAMILY) {
                    ResourceUtils.getString(R.string.message_invite_to_join_family)
                } else {
                    ResourceUtils.getString(R.string.message_unknown)
                }
            }
            9 -> {
                "$content ${ResourceUtils.getString(R.string.message_join_family_chat_tips)}"
            }
            10 -> {
                "$content ${ResourceUtils.getString(R.string.message_leave_family_chat_tips)}"
            }
            100 -> content ?: ""
            else -> ResourceUtils.getString(R.string.message_unknown)
        }
    }

    // The cached parsed objects are not cleared, so a getter that already parsed the old content
    // keeps returning that earlier result.
    fun setContent(content: String?) {
        this.content = content
    }

    // Compares only the eight raw fields; the parsed caches do not affect equality or hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBody) return false

        if (type != other.type) return false
        if (content != other.content) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (urlDesc != other.urlDesc) return false
        if (link != other.link) return false
        if (subType != other.subType) return false
        if (extraInfo != other.extraInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlDesc?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        return result
    }

    // Lists the same eight fields that equals compares and leaves out the parsed caches.
    override fun toString(): String {
        return buildString {
            append("MessageBody(")
            append("type=$type, ")
            append("content=$content, ")
            append("title=$title, ")
            append("url=$url, ")
            append("urlDesc=$urlDesc, ")
            append("link=$link, ")
            append("subType=$subType, ")
            append("extraInfo=$extraInfo")
            append(")")
        }
    }


}
