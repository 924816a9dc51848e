package localecompat

import resource.ResourceUtils
import java.util.Locale

/**
 * Brings the app's string lookups (ResourceUtils) to the process default locale, after the
 * language was switched with Locale.setDefault.
 */
object LocaleRefresher {
    @JvmStatic
    fun refresh() {
        ResourceUtils.applyLocale(Locale.getDefault())
    }
}
