/*
 * The contract for tracking the app language: init picks a starting language, setLanguage applies
 * one, and onConfigurationChanged reapplies it after a configuration change.
 */
package locale

import android.content.res.Configuration
import com.lanlatix.frame.locale.language.data.Language

interface LocaleManager {
    val currentLanguage: Language

    /**
     * 返回国家码，大写
     */
    val countryCode: String

    /**
     * 返回语言代码
     */
    val languageCode: String

    /**
     * 系统默认语言
     */
    val systemLanguage: String?

    /**
     * 初始化默认语言
     */
    fun init()

    /**
     * 语言更新
     */
    fun onConfigurationChanged(newConfig: Configuration)

    /**
     * 更新应用语言
     */
    fun setLanguage(language: Language)
}
