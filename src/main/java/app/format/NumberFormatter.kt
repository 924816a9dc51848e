/*
 * Formats numbers with grouping separators, such as 1234567 to "1,234,567" through countFormat.
 */
package app.format

import java.text.DecimalFormat

object NumberFormatter {
    val decimalFormat = DecimalFormat("#,##0.00")
    val countFormat = DecimalFormat("#,###")

    /**
     * A null count throws at the !! operator, and the catch turns that into a null result.
     */
    fun formatCount(count: Long?): String? {
        return try {
            countFormat.format(count!!)
        } catch (e: Exception) {
            null
        }
    }
}
