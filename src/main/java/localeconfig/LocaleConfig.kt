package localeconfig

import com.lanlatix.frame.locale.language.data.Language

/**
 * Languages the app offers; LocaleManagerImpl falls back to English for any other.
 */
class LocaleConfig(val supportedLanguages: List<Language>)
