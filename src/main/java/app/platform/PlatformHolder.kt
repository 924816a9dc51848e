package app.platform

/**
 * The platform this build runs on, as requests name it ("android"); null would mean an unknown
 * platform.
 */
object PlatformHolder {
    val current: String? = "android"
}
