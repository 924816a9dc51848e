package applog

import android.util.Log
import app.common.base.Result2

/**
 * Writes to android.util.Log; extra follows the message (see Logger).
 */
open class AndroidLogger : Logger {
    override fun v(tag: String, msg: String?, extra: Any?) {
        Log.v(tag, format(msg, extra))
    }

    override fun d(tag: String, msg: String?, extra: Any?) {
        Log.d(tag, format(msg, extra))
    }

    override fun i(tag: String, msg: String?, extra: Any?) {
        Log.i(tag, format(msg, extra))
    }

    override fun w(tag: String, msg: String?, extra: Any?) {
        Log.w(tag, format(msg, extra))
    }

    override fun e(tag: String, msg: String?, extra: Any?) {
        Log.e(tag, format(msg, extra))
    }

    protected fun format(msg: String?, extra: Any?): String {
        val text = msg ?: ""
        return when (extra) {
            null -> text
            is Throwable -> text + "\n" + Log.getStackTraceString(extra)
            is Result2.Failed -> "$text, failed:${extra.error}" +
                (extra.error.exception?.let { "\n" + Log.getStackTraceString(it) } ?: "")
            else -> "$text, $extra"
        }
    }
}
