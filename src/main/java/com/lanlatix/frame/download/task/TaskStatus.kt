/*
 * Closed set of download task states, each a singleton that prints a short label used by
 * Task.toString.
 */
package com.lanlatix.frame.download.task

sealed class TaskStatus {
    data object WaitingStatus : TaskStatus() {
        override fun toString() = "Waiting"
    }

    data object DownloadingStatus : TaskStatus() {
        override fun toString() = "Downloading"
    }

    data object PausedStatus : TaskStatus() {
        /**
         * This state prints as Pause, not Paused.
         */
        override fun toString() = "Pause"
    }

    data object FailedStatus : TaskStatus() {
        override fun toString() = "Failed"
    }

    data object SucceedStatus : TaskStatus() {
        override fun toString() = "Succeed"
    }
}
