package image

import java.io.File

/**
 * GIF checks on local image files.
 */
object GifUtils {

    /**
     * Whether the file at [path] is a GIF: its header is "GIF87a" or "GIF89a" whatever its name
     * says; a missing or unreadable file is not.
     */
    fun isGif(path: String): Boolean {
        val file = File(path)
        if (!file.isFile) return false
        val header = ByteArray(6)
        val read = runCatching { file.inputStream().use { it.read(header) } }.getOrDefault(-1)
        if (read < 6) return false
        val text = String(header, Charsets.US_ASCII)
        return text == "GIF87a" || text == "GIF89a"
    }
}
