package app.config4

object ConfigHolder {
    /**
     * JvmField exposes a plain static field to Java; stays null until assigned.
     */
    @JvmField
    var serverUrl: String? = null

    /**
     * The country detected for this install (network operator or SIM) when the profile has none;
     * null until detected.
     */
    @JvmField
    var country: String? = null
}
