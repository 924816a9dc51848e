/*
 * Task lifecycle; the runnable starts IDLE tasks and removes FINISHED ones.
 */
package com.lanlatix.frame.aab.download

internal enum class DownloadState {
    IDLE,
    DOWNLOADING,
    FINISHED
}
