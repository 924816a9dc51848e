package config

/**
 * App-wide constants read by code outside the frame packages.
 */
object AppConfig {

    const val TAG = "AppConfig"

    /**
     * The app's own link scheme (the one the manifest's VIEW filter declares). Links in this scheme
     * are handed back to the app itself instead of a browser.
     */
    @JvmField
    var schemeOverride: String? = "partyjoy"
}
