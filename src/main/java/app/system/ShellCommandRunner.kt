/*
 * Runs a command by starting sh, writing the command and a newline to its stdin, then reading all
 * of stdout as UTF-8. Stderr is drained on a daemon thread so a full error pipe cannot stall the
 * shell. Any exception leaves the result null. Both streams are closed and the process destroyed
 * whichever path is taken.
 */
package app.system

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Utility class for running shell commands.
 */
object ShellCommandRunner {

    @JvmStatic
    fun runShellCommand(command: String): String? {
        var p: Process? = null
        var `in`: BufferedInputStream? = null
        var out: BufferedOutputStream? = null
        var result: String? = null
        try {
            p = Runtime.getRuntime().exec("sh")
            val err = p.errorStream
            thread(isDaemon = true) {
                try {
                    err.readBytes()
                } catch (_: IOException) {
                }
            }
            out = BufferedOutputStream(p.outputStream)
            `in` = BufferedInputStream(p.inputStream)

            out.write(command.toByteArray(Charsets.UTF_8))
            out.write('\n'.code)
            out.flush()
            // Closing stdin ends the shell's input, so sh exits after the command and stdout
            // reaches end of stream.
            out.close()
            // Blocks until the shell closes stdout, so a command that never finishes blocks here.
            val bytes = `in`.readBytes()
            p.waitFor()
            result = String(bytes, Charsets.UTF_8)
        } catch (_: Exception) {
        } finally {
            try {
                out?.close()
            } catch (_: IOException) {
            }
            try {
                `in`?.close()
            } catch (_: IOException) {
            }
            // Runs even after a normal exit, ending any leftover shell process.
            p?.destroy()
        }
        return result
    }

    @JvmStatic
    fun readStream(stream: BufferedInputStream): String {
        val buffer = ByteArray(512)
        val sb = StringBuilder()
        try {
            var readLen: Int
            do {
                readLen = stream.read(buffer)
                if (readLen > 0) {
                    sb.append(String(buffer, 0, readLen, Charsets.UTF_8))
                }
            } while (readLen >= 512)
        } catch (_: Exception) {
        }
        return sb.toString()
    }
}
