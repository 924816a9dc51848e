package com.lanlatix.weparty.webview

/**
 * State of an offline H5 game package as OfflineH5ViewModel reports it.
 */
sealed class OfflineH5Response {
    object Loading : OfflineH5Response()

    class Success<T>(val value: T) : OfflineH5Response()

    class Error(val message: String?) : OfflineH5Response()

    /**
     * Download progress: percent, bytes downloaded, total bytes (0 when unknown).
     */
    class Progress(val value: Triple<Int, Long, Long>) : OfflineH5Response()
}
