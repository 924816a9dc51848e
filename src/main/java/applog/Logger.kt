package applog

import app.common.base.Result2

/**
 * 日志接口：按级别输出带 tag 的日志。
 * extra is what the caller logs along with the message: a Throwable prints its stack trace, a
 * Result2 its outcome, anything else its toString; null adds nothing.
 *
 * The companion is the static facade used as Logger.d(...), Logger.log(...) ...: it writes
 * through AppLog.logger.
 */
interface Logger {
    fun v(tag: String, msg: String? = null, extra: Any? = null)

    fun d(tag: String, msg: String? = null, extra: Any? = null)

    fun i(tag: String, msg: String? = null, extra: Any? = null)

    fun w(tag: String, msg: String? = null, extra: Any? = null)

    fun e(tag: String, msg: String? = null, extra: Any? = null)

    companion object : Logger {
        /**
         * The Mars-style log appender when one is installed; null otherwise.
         */
        @JvmStatic
        var logImp: LogImp? = null

        /**
         * The same appender, under the name the APM code reads.
         */
        val logPrinter: LogImp?
            get() = logImp

        val defaultLogger: Logger
            get() = AppLog.defaultLogger

        /**
         * Whether console output is on (consoleConfig set).
         */
        val enabled: Boolean
            get() = AppLog.consoleConfig != null

        var consoleConfig: Any?
            get() = AppLog.consoleConfig
            set(value) {
                AppLog.consoleConfig = value
            }

        override fun v(tag: String, msg: String?, extra: Any?) = AppLog.logger.v(tag, msg, extra)

        override fun d(tag: String, msg: String?, extra: Any?) = AppLog.logger.d(tag, msg, extra)

        override fun i(tag: String, msg: String?, extra: Any?) = AppLog.logger.i(tag, msg, extra)

        override fun w(tag: String, msg: String?, extra: Any?) = AppLog.logger.w(tag, msg, extra)

        override fun e(tag: String, msg: String?, extra: Any?) = AppLog.logger.e(tag, msg, extra)

        /**
         * The message is built only when called, so it may be costly to make.
         */
        inline fun e(tag: String, msg: () -> String) = e(tag, msg(), null)

        @JvmStatic
        fun log(tag: String, msg: String?, extra: Any? = null) = i(tag, msg, extra)

        @JvmStatic
        fun verbose(tag: String, msg: String?, extra: Any? = null) = v(tag, msg, extra)

        @JvmStatic
        fun debug(tag: String, msg: String?, extra: Any? = null) = d(tag, msg, extra)

        @JvmStatic
        fun info(tag: String, msg: String?, extra: Any? = null) = i(tag, msg, extra)

        @JvmStatic
        fun warn(tag: String, msg: String?, extra: Any? = null) = w(tag, msg, extra)

        @JvmStatic
        fun error(tag: String, msg: String?, extra: Any? = null) = e(tag, msg, extra)

        @JvmStatic
        fun logInfo(tag: String, msg: String?, extra: Any? = null) = i(tag, msg, extra)

        @JvmStatic
        fun logError(tag: String, msg: String?, extra: Any? = null) = e(tag, msg, extra)

        /**
         * Splits a long text into pieces logcat prints whole (it cuts single lines at about 4000
         * characters).
         */
        @JvmStatic
        fun splitLog(msg: String): List<String> = msg.chunked(MAX_LINE_LENGTH)

        private const val MAX_LINE_LENGTH = 4000

        /**
         * A failed result is logged as an error, anything else as info.
         */
        @JvmStatic
        fun logResult(tag: String, msg: String?, result: Any?) {
            if (result is Result2.Failed) e(tag, msg, result) else i(tag, msg, result)
        }
    }

    /**
     * The native log appender (Mars xlog Log.LogImp shape): only the calls the app makes.
     */
    interface LogImp {
        fun getLogLevel(logInstancePtr: Long): Int

        fun appenderFlush(logInstancePtr: Long, isSync: Boolean)
    }
}
