/*
 * Captures recent logcat output of the current process. readLogcat runs the logcat command and
 * passes its output and a NamedFlag to readFilteredLines. That method reads it all into memory,
 * splits it into lines and keeps those containing the flag's name. It also sets the flag's enabled
 * state to record that a google-breakpad line was already kept.
 */
package com.lanlatix.frame.util

import android.text.TextUtils
import com.lanlatix.frame.data.collections.BoundedLinkedList
import ioutil.CloseUtils
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.util.ArrayList
import java.util.LinkedList

object LogcatReader {

    @JvmStatic
    fun readFilteredLines(
        inputStream: InputStream,
        filter: NamedFlag
    ): String {
        val streamReader: Reader = InputStreamReader(inputStream)
        val content: String
        try {
            val writer = StringWriter()
            val buf = CharArray(8 * 1024)
            var len: Int
            while (streamReader.read(buf)
                    .also { len = it } != -1
            ) {
                writer.write(buf, 0, len)
            }
            content = writer.toString()
        } finally {
            CloseUtils.close(streamReader)
        }
        // Splits on LF or CRLF, so both line endings give the same lines.
        val lines =
            content.split("\\r?\\n".toRegex()).toTypedArray()
        val fullLine: LinkedList<String> = BoundedLinkedList(100)
        for (line in lines) {
            val name = filter.name
            // A null name, as when the pid is not positive, keeps every line.
            if (name == null || line.contains(name)) {
                // Keep only the first google-breakpad line
                if (line.contains("google-breakpad")) {
                    // skip further
                    if (filter.isEnabled) continue
                    filter.isEnabled = true
                }
                fullLine.add(line)
            }
        }
        return TextUtils.join("\n", fullLine)
    }

    @JvmStatic
    fun readLogcat(): String {
        val pid = android.os.Process.myPid()
        var filterStringTail: String? = null
        if (pid > 0) {
            // lines of this process carry "(<pid>):" after the tag
            filterStringTail = "$pid):"
        }
        val pb = ProcessBuilder()
        val processBuilder: MutableList<String> = ArrayList()
        processBuilder.add("logcat")
        // With -t 370, logcat prints the most recent 370 lines and exits, so the stream ends; -v
        // time adds timestamps.
        processBuilder.addAll(listOf("-t", "370", "-v", "time"))
        var p: Process? = null
        try {
            p = pb.command(processBuilder).redirectErrorStream(true)
                .start()
            val filter = NamedFlag(filterStringTail)
            return readFilteredLines(p.inputStream, filter)
        } finally {
            if (p != null) p.destroy()
        }
    }
}
