package skin

object SkinInfoDefaults {
    /**
     * Shared SkinInfo with id -1; its endTime of 0 makes isWithinValidPeriod false.
     */
    val DEFAULT = SkinInfo(-1, "", "", 0, 0, 0, null)
}
