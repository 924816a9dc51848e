/*
 * Wraps a File so that two keys are equal, and hash alike, exactly when their files are equal.
 */
package app.file

import java.io.File

class FileKey(val file: File) {
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is FileKey) {
            false
        } else file == other.file
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }
}
