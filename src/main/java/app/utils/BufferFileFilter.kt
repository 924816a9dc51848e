/*
 * Decides each file by testing its name against "buffer"; the directory argument is ignored.
 */
package app.utils

import java.io.File

class BufferFileFilter : java.io.FilenameFilter {

    override fun accept(file: File?, filename: String): Boolean {
        return kotlin.text.ss5ss5s_2.Ss5ssSS(filename, "buffer", false)
    }
}
