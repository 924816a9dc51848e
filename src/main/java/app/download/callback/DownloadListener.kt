package app.download.callback

/**
 * Download callbacks; onComplete and onError each report how a download ended.
 */
interface DownloadListener {

    /**
     * called when succeed.
     *
     * this notify when download finished.
     */
    fun onComplete()

    /**
     * notify download progress.
     *
     * @param downloadSize current downloaded size of file.
     * @param totalSize total file size.
     */
    fun onProgress(downloadSize: Long, totalSize: Long)

    /**
     * called when download error.
     *
     * @param errorCode error code.
     */
    fun onError(errorCode: Int)
}
