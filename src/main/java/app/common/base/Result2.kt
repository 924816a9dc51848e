/*
 * Wraps a loader outcome as either Success carrying data or Failed carrying a DownloadError.
 */
package app.common.base

/**
 * Loader 的请求结果
 */
sealed class Result2<out R> {
    data class Success<out R>(
        val data: R

    ) : Result2<R>()

    /**
     * Failed is typed as Result2<Nothing>, and with the out variance one Failed value fits any
     * Result2<R>.
     */
    data class Failed(
        // 请求时的错误
        val error: DownloadError

    ) : Result2<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failed -> "Failed[error=$error]"
        }
    }
}
