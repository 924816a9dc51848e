package util

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

/**
 * Turns an image request Uri into a java.net.URL; null when the Uri is not a valid URL.
 */
object UriConverter {
    fun toUrl(uri: Uri): URL? {
        return try {
            URL(uri.toString())
        } catch (e: MalformedURLException) {
            null
        }
    }
}
