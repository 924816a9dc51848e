package ioutil

import java.io.Closeable

/**
 * 关闭流：null 忽略，关闭时的异常吞掉（流已无用）。
 */
object CloseUtils {

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun close(closeable: Closeable?) = closeQuietly(closeable)
}
