package app.media.codec

import java.io.File

/**
 * 路径拼接：两段之间恰好一个分隔符 "/"（本地路径与 url 通用）。
 */
object PathUtil {

    /**
     * Joins parent and child with exactly one "/" between them, e.g. ("a/", "/b") to "a/b".
     * An empty or null parent gives the child unchanged; an empty child the parent.
     */
    @JvmStatic
    fun joinPath(parent: String?, child: String): String {
        if (parent.isNullOrEmpty()) return child
        if (child.isEmpty()) return parent
        return parent.trimEnd('/', File.separatorChar) + "/" + child.trimStart('/', File.separatorChar)
    }

    // The same call under the other names the callers use.

    @JvmStatic
    fun join(parent: String?, child: String): String = joinPath(parent, child)

    @JvmStatic
    fun concat(parent: String?, child: String): String = joinPath(parent, child)
}
