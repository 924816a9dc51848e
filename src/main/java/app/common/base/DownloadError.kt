package app.common.base

/**
 * 请求/加载失败的错误描述，Result2.Failed 携带。
 * msg is the readable message, serverCode the code the server (or the failing step) gave,
 * exception the cause when the failure came from a throwable, and data what the failed answer
 * carried (set by the layer that knows it). Subclasses override what they carry.
 */
open class DownloadError(
    open val msg: String = "",
    open var serverCode: Int = 0,
    open val exception: Throwable? = null,
    var data: Any? = null
) {
    /**
     * The error as the statistics report it: the error's class name (the server code is
     * reported beside it).
     */
    open val statError: String
        get() = javaClass.simpleName

    override fun toString(): String {
        return "${javaClass.simpleName}(msg=$msg, serverCode=$serverCode, exception=$exception, data=$data)"
    }
}
