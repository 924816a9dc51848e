package app.util.device

/**
 * StringBuilder factory for building SQL statements.
 */
object ManufacturerHelper {
    @JvmStatic
    fun newStringBuilder(prefix: String): StringBuilder = StringBuilder(prefix)
}
