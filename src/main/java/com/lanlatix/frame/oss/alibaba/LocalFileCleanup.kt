package com.lanlatix.frame.oss.alibaba

import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils2

/**
 * Any UploadFile that is not a LocalFile makes invoking this a no-op.
 */
internal class LocalFileCleanup(private val file: UploadFile) {
    operator fun invoke() {
        // Only local files leave something on disk to remove
        (file as? UploadFile.LocalFile)?.let { FileUtils2.deletePath(it.path) }
    }
}
