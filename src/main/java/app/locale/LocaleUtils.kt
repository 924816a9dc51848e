/*
 * Provides locale-dependent strings: a resource suffix that is "_rtl" only when the screen reports
 * a right-to-left language, and the current app language code reduced to a fixed supported set.
 */
package app.locale

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.App

object LocaleUtils {

    val rtlSuffix: String
        get() = if (ScreenUtil.isRtlLanguage()) "_rtl" else ""

    val supportedLanguageCode: String
        get() = run {
            val languageCode = App.instance.languageManager.languageCode
            // Any code outside the listed languages, including one with no match at all, falls
            // back to the English code.
            when (languageCode) {
                Language.AR.code,
                Language.BN.code,
                Language.HI.code,
                Language.ID.code,
                Language.TH.code,
                Language.TL.code,
                Language.TR.code,
                Language.UR.code,
                Language.VI.code -> languageCode
                else -> Language.EN.code
            }
        }

}
