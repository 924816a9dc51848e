package applog

/**
 * 控制台日志：调试时（AppLog.consoleConfig 已设置）使用，直接输出到 logcat。
 */
class ConsoleLogger : AndroidLogger()
