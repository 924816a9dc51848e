/*
 * Keeps one shared LocaleManagerImpl; reading manager before it is assigned throws.
 */
package locale

internal object LocaleHolder {
    lateinit var manager: LocaleManagerImpl
}
