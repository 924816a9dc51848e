package app.config4

object ConfigHolder {
    /**
     * JvmField exposes a plain static field to Java; stays null until assigned.
     */
    @JvmField
    var serverUrl: String? = null
}
