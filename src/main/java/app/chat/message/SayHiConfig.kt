/*
 * Holds the SayHi setting read from JSON: an optional multi-language text that is reachable only
 * through getLocalizedContent, and an optional map from string keys to lists of Long values.
 */
package app.chat.message

import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * SayHi 配置
 */
class SayHiConfig {
    @SerializedName("content")
    @GsonNullable
    private val content: MultiLanguageString? = null

    /**
     * The map is nullable, so callers must handle a missing map as well as a missing key.
     */
    @SerializedName("regionGifts")
    @GsonNullable
    val regionGifts: Map<String, List<Long>>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiConfig) return false

        if (content != other.content) return false
        if (regionGifts != other.regionGifts) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so two configs with both fields null hash alike and are also
        // equal.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (regionGifts?.hashCode() ?: 0)
        return result
    }

    /**
     * 获取多语言内容
     */
    fun getLocalizedContent(language: String): String? {
        // Returns null when no content was sent; otherwise it returns whatever MultiLanguageString
        // gives for that language.
        return content?.getString(language)
    }

    override fun toString(): String {
        return "SayHiConfig(content=$content, regionGifts=$regionGifts)"
    }
}
