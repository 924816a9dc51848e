package datetime

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates written the way a language writes them (its medium date pattern), for texts that show a
 * date in the app's chosen language rather than the device's.
 */
object LanguagePatterns {

    /** [timeMillis] as a date in the language [languageCode] (e.g. "en", "ar"). */
    fun formatDate(timeMillis: Long, languageCode: String): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.forLanguageTag(languageCode)).format(Date(timeMillis))
}
