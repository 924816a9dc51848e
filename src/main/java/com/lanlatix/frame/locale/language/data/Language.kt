/*
 * Maps each supported language to a lookup code, a Locale and its native display name, and
 * resolves an entry from a code or a Locale, falling back to a caller-given default. Both lookups
 * take the first match in declaration order, so entry order decides ties.
 */
package com.lanlatix.frame.locale.language.data

import java.util.Locale

enum class Language(
    val code: String,
    val locale: Locale,
    val desc: String,
) {
    AR("ar", Locale("ar"), "العربية"), // 阿拉伯语
    BN("bn", Locale("bn"), "বাংলা"), // 孟加拉语
    EN("en", Locale("en"), "English"), // 英语
    ES("es", Locale("es"), "español"), // 西班牙语
    HI("hi", Locale("hi"), "हिन्दी"), // 印地语
    /**
     * Code and Locale differ here: findByCode matches "id", while findByLocale compares against
     * this Locale's language.
     */
    ID("id", Locale("in"), "Bahasa Indonesia"), // 印尼语
    KK("kk", Locale("kk"), "қазақ"), //哈萨克语
    KY("ky", Locale("ky"), "Кыргызча"), // 吉尔吉斯语
    MS("ms", Locale("ms"), "Malay"), // 马来西亚语
    PT("pt", Locale("pt"), "Português"), // 葡萄牙语
    RU("ru", Locale("ru"), "Русский"), // 俄语
    TG("tg", Locale("tg"), "тоҷикӣ"), // 塔吉克语
    TH("th", Locale("th"), "ไทย"), // 泰语
    TK("tk", Locale("tk"), "Türkmenler"), // 土库曼语
    TL("tl", Locale("tl"), "Filipino"), // 菲律宾语
    TR("tr", Locale("tr"), "Türkçe"), // 土耳其语
    TA("ta", Locale("ta"), "தமிழ்"), // 泰米尔语
    TE("te", Locale("te"), "తెలుగు"), // 泰卢固语
    UZ("uz", Locale("uz"), "o'zbek"), // 乌兹别克语
    VI("vi", Locale("vi"), "Tiếng Việt"), // 越南语
    UR("ur", Locale("ur"), "اردو"), // 乌尔都语
    PA("pa", Locale("pa"), "ਪੰਜਾਬੀ"), // Punjabi 旁遮普语
    FA("fa", Locale("fa"), "فارسی"), // 波斯语(伊朗)
    KM("km", Locale("km"), "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a"), // 高棉语(柬埔寨)
    LO("lo", Locale("lo"), "ພາສາລາວ"), // 老挝语(老挝)
    MY("my", Locale("my"), "မြန်မာစာ"), // 缅甸语(缅甸)
    ZH("zh", Locale("zh", "CN"), "简体中文"), // 简体中文
    /**
     * Shares code "zh" with ZH, so findByCode("zh") always returns ZH; only findByLocale with
     * country TW reaches this entry.
     */
    ZH_TW("zh", Locale("zh", "TW"), "繁體中文") // 繁体中文
    ;

    companion object {
        @JvmStatic
        fun getLanguageBy(code: String?, default: Language): Language {
            return findByCode(code, default)
        }

        @JvmStatic
        fun getLanguageBy(locale: Locale, default: Language): Language {
            return findByLocale(locale, default)
        }

        /**
         * With a country, an entry matches on equal language and either no country or the same
         * country: Locale("zh","TW") skips ZH (CN) and returns ZH_TW, Locale("en","US") returns
         * EN. Without a country, language alone decides, so Locale("zh") returns ZH.
         */
        private fun findByLocale(locale: Locale, default: Language): Language {
            val country = locale.country
            return Language.entries.firstOrNull { language ->
                if (!country.isNullOrEmpty()) {
                    val lang = language.locale.language
                    val curLang = locale.language
                    if (lang == curLang) {
                        val lCountry = language.locale.country
                        lCountry.isNullOrEmpty() || lCountry == locale.country
                    } else false
                } else {
                    language.locale.language == locale.language
                }
            } ?: default
        }

        fun findByCode(code: String?, default: Language): Language {
            // Comparison is exact and case-sensitive; a null or unknown code returns default.
            return Language.entries.firstOrNull { it.code == code } ?: default
        }
    }
}
