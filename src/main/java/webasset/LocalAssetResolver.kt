package webasset

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import java.io.File
import java.io.FileInputStream

/**
 * Serves web requests from local files: the first entry whose path occurs in a request's path
 * answers it, with the part of the request path after that entry's path.
 */
class LocalAssetResolver(private val entries: List<AssetEntry>) {

    /**
     * The local answer for uri, or null when no entry matches or the matching entry has no file.
     */
    fun resolve(uri: Uri): WebResourceResponse? {
        val path = uri.path ?: return null
        for (entry in entries) {
            val index = path.indexOf(entry.path)
            if (index < 0) continue
            val relativePath = path.substring(index + entry.path.length)
            return entry.handler.handle(relativePath)
        }
        return null
    }

    class AssetEntry(val path: String, val handler: AssetHandler)

    interface AssetHandler {
        /**
         * The response for a path relative to the entry's path, or null when there is none.
         */
        fun handle(path: String): WebResourceResponse?
    }

    /**
     * Answers from the files under directory; a path leading outside it is refused.
     */
    class DirectoryHandler(private val context: Context, private val directory: File) : AssetHandler {
        override fun handle(path: String): WebResourceResponse? {
            val file = File(directory, path)
            val root = directory.canonicalPath + File.separator
            if (!file.canonicalPath.startsWith(root) || !file.isFile) return null
            val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
            return WebResourceResponse(mimeType, null, FileInputStream(file))
        }
    }
}
