/*
 * Supplies a subdirectory name, passed as the target when unzipping files.
 */
package com.lanlatix.frame.storage.file

interface DirNameProvider {
    fun getSubDirName(): String
}
