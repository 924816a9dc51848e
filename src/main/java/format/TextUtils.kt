package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text shown to the user about an account: the id with its middle hidden, and a time.
 */
object TextUtils {

    /**
     * Keeps the first and last two characters and hides the rest with '*'; an id of four
     * characters or fewer is hidden except its first character. Null gives "".
     */
    @JvmStatic
    fun maskAccount(account: String?): String {
        if (account.isNullOrEmpty()) return ""
        if (account.length <= 4) return account.first() + "*".repeat(account.length - 1)
        return account.take(2) + "*".repeat(account.length - 4) + account.takeLast(2)
    }

    /**
     * Formats a time in milliseconds as yyyy-MM-dd HH:mm in the device's time zone.
     */
    @JvmStatic
    fun formatDateTime(timeMillis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date(timeMillis))
    }
}
