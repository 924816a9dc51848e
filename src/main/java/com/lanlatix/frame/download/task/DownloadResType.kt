/*
 * Contract with one method telling whether a resource of this type is downloaded.
 */
package com.lanlatix.frame.download.task

interface DownloadResType {
    fun isDownload(): Boolean
}
