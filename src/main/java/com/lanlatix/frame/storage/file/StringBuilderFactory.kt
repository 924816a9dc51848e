/*
 * Returns a new, empty StringBuilder on every call, whatever arguments are passed.
 */
package com.lanlatix.frame.storage.file

object StringBuilderFactory {
    fun create(extra: String, lineOfCode: String): StringBuilder {
        return StringBuilder()
    }
}
