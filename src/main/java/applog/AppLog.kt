package applog

/**
 * 日志入口：持有当前使用的 Logger。
 * consoleConfig is set while console output is wanted (debug); callers then log through a
 * ConsoleLogger, else through defaultLogger. logger is what the static facades write through.
 */
object AppLog : Logger {
    @JvmStatic
    val defaultLogger: Logger = AndroidLogger()

    @JvmStatic
    var consoleConfig: Any? = null

    /**
     * Directory the log files are written to, once set up.
     */
    @JvmStatic
    var logDirPath: String? = null

    @JvmStatic
    val logger: Logger
        get() = if (consoleConfig != null) ConsoleLogger() else defaultLogger

    @JvmStatic
    fun getDebugLogger(): Any? = consoleConfig

    /**
     * Whether console output is on (consoleConfig set).
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = consoleConfig != null

    override fun v(tag: String, msg: String?, extra: Any?) = logger.v(tag, msg, extra)

    override fun d(tag: String, msg: String?, extra: Any?) = logger.d(tag, msg, extra)

    override fun i(tag: String, msg: String?, extra: Any?) = logger.i(tag, msg, extra)

    override fun w(tag: String, msg: String?, extra: Any?) = logger.w(tag, msg, extra)

    override fun e(tag: String, msg: String?, extra: Any?) = logger.e(tag, msg, extra)

    /**
     * The message is built only when called, so it may be costly to make.
     */
    inline fun d(tag: String, msg: () -> String) = d(tag, msg(), null)

    fun log(tag: String, msg: String?, extra: Any? = null) = i(tag, msg, extra)

    fun error(tag: String, msg: String?, extra: Any? = null) = e(tag, msg, extra)

    fun logResult(tag: String, msg: String?, result: Any?) = Logger.logResult(tag, msg, result)
}
