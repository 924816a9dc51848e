/*
 * Chooses and applies the app's display language. init runs only in the main process and resolves
 * a locale from stored preferences, then the app configuration, then the JVM default, falling back
 * to English when unsupported, before handing off to setLanguage. setLanguage records the choice,
 * saves language, country and variant to AppPref, sets the JVM default locale and rewrites the app
 * resources configuration. currentLanguage and currentLocale are the shared state that countryCode
 * and languageCode read.
 */
package locale

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import applog.Logger
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ProcessUtil
import com.lanlatix.weparty.storage.AppPref
import localecompat.LocaleRefresher
import localeconfig.LocaleConfig
import java.util.Locale

class LocaleManagerImpl(val config: LocaleConfig) : LocaleManager {

    private val logTag = "tag_language"

    private val defaultLanguage: Language = Language.EN

    override var currentLanguage = defaultLanguage
        private set

    var currentLocale: Locale = defaultLanguage.locale
        private set

    /**
     * Uppercased with Locale.US so the result does not depend on the default locale's casing
     * rules.
     */
    override val countryCode: String
        get() = currentLocale.country.uppercase(Locale.US)

    override val languageCode: String
        get() {
            val localeLanguage = currentLocale.language

            return when {
                localeLanguage === Language.ID.locale.language -> "id"
                // Example: zh-HK gives zh_TW, while zh-CN falls through and returns zh.
                localeLanguage == "zh" && currentLocale.country.uppercase(Locale.ROOT) != "CN" -> "zh_TW"
                else -> currentLocale.language ?: ""
            }
        }

    override fun init() {
        val processName = ProcessUtil.getProcessName()
        // A process name containing ':' is a secondary process; those and unknown names skip setup
        // and keep the English defaults.
        if (processName == null || processName.contains(":")) {
            Logger.w(logTag, "init, is not ui process", null)
            return
        }

        val languageCode = AppPref.languageCode
        val country = AppPref.languageCountry
        val languageVariant = AppPref.languageVariant
        var storeLocale: Locale? = Locale(languageCode, country, languageVariant)
        // If no language was stored, drop the locale so the system one is used instead.
        if (storeLocale?.language.isNullOrEmpty()) {
            storeLocale = null
        }

        // 如果没存储过语言，使用系统语言
        // 获取当前配置的 Locale 对象，兼容版本低于7.0的方式
        var target: Locale? = storeLocale ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = AppManager.getAppContext().resources.configuration.locales
            LocaleListHelper.getFirstLocale(locales)
        } else {
            AppManager.getAppContext().resources.configuration.locale
        }

        if (target == null) {
            target = Locale.getDefault()
        }

        // 地区不是 CN 的中文统一按 zh_TW 处理
        if (target != null && target.language == "zh" && target.country.uppercase(Locale.ROOT) != "CN") {
            target = Locale("zh", "TW")
        }

        if (target == null) {
            target = defaultLanguage.locale
        }

        // 如果不支持此语言，使用应用默认语言
        if (!isSupportedLocale(target)) {
            Logger.w(logTag, "init, $target un support", null)
            target = defaultLanguage.locale
        }

        // Maps the locale to a Language, with EN as fallback, and applies it through the same path
        // as a user choice.
        setLanguage(Language.getLanguageBy(target, Language.EN))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the current language so the resources configuration returns to the app's
        // choice after a system change.
        setLanguage(currentLanguage)
    }

    override fun setLanguage(language: Language) {
        // A rejected language still becomes currentLanguage; only currentLocale and the stored
        // preferences stay unchanged.
        currentLanguage = language

        val targetLocale = language.locale
        if (!isSupportedLocale(targetLocale)) {
            Logger.w(logTag, "updateLocale, $targetLocale un support", null)
            return
        }
        targetLocale.toString()
        currentLocale = targetLocale

        // Saved so the next init restores this locale before consulting the system setting.
        AppPref.languageCode = targetLocale.language ?: ""
        AppPref.languageCountry = targetLocale.country ?: ""
        AppPref.languageVariant = targetLocale.variant ?: ""

        // Changes the JVM default so code using Locale.getDefault() follows the app language.
        Locale.setDefault(targetLocale)

        val appContext = AppManager.getAppContext()
        val resources = appContext.resources
        val config = resources.configuration
        config.setLocale(targetLocale)

        // 兼容版本低于7.0的更新方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleRefresher.refresh()
            val localeList = LocaleListFactory.fromLocales(arrayOf(targetLocale))
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            appContext.createConfigurationContext(config)
        }
        // Runs on every API level so the app's existing resources resolve strings for the new
        // locale.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override val systemLanguage: String?
        get() {
            // Resources.getSystem() reflects the device setting, not the app override applied in
            // setLanguage.
            val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleListHelper.getFirstLocale(Resources.getSystem().configuration.locales)
            } else {
                Resources.getSystem().configuration.locale
            }
            return systemLocale?.language
        }

    fun isSupportedLocale(locale: Locale): Boolean {
        // Compares language codes only, so country and variant are ignored.
        return config.supportedLanguages.any { it.locale.language == locale.language }
    }
}
