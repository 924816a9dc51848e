/*
 * Holds one path and deletes it from disk when the object is called.
 */
package com.lanlatix.frame.oss.alibaba

import com.lanlatix.frame.util.FileUtils2

internal class DeleteAfterUploadedCheck(private val deleteAfterUploadedPath: String) {
    /**
     * Passes on FileUtils2.deletePath's Boolean result unchanged.
     */
    operator fun invoke(): Boolean {
        return FileUtils2.deletePath(deleteAfterUploadedPath)
    }
}
