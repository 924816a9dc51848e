/*
 * Three APM log levels, declared in the order DEBUG, INFO, ERROR.
 */
package com.lanlatix.frame.apm.utils

enum class ApmLogLevel {
    DEBUG,
    INFO,
    ERROR,
}
