/*
 * Loads a URL into a Result2, and a lambda can implement it.
 */
package app.common.base

import java.io.IOException

fun interface Loader {
    /**
     * 加载
     */
    @Throws(IOException::class)
    fun load(url: String): Result2<Any>
}
