/*
 * Appends text to the builder, then returns everything the builder now holds.
 */
package com.lanlatix.frame.storage.file

object StringAppendHelper {

    fun appendAndGet(builder: StringBuilder, text: String, lineOfCode: String): String {
        builder.append(text)
        return builder.toString()
    }
}
