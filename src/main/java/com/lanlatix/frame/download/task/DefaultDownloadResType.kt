/*
 * Default download type: a data class holding one download flag, true unless given, returned by
 * isDownload.
 */
package com.lanlatix.frame.download.task

data class DefaultDownloadResType(private val download: Boolean = true): DownloadResType {
    override fun isDownload(): Boolean = download

    override fun toString(): String = "DownloadResType(download=$download)"
}
