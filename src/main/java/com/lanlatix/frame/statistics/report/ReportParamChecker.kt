/*
 * Copies one entry into a Bundle as a string, logging key and value problems without rejecting the
 * entry.
 */
package com.lanlatix.frame.statistics.report

import android.os.Bundle
import applog.AppLog
import applog.ConsoleLogger

/**
 * 新增验证后的键值对
 */
fun addValidatedEntry(entry: Map.Entry<String, Any?>, bundle: Bundle) {
    val key = entry.key
    val value = entry.value
    // Non-String values go through toString(), so a null value becomes the text "null".
    val valueString = if (value is String) value else value.toString()
    // Keys and values are only checked while no console config is set
    if (AppLog.consoleConfig == null) {
        val defaultLogger = AppLog.defaultLogger
        if (key.length > 40) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger)
                .e("tag_stat", "validParams, key:$key > 40 characters", null)
        }
        // A key such as "my-key" fails on '-' and logs once, because break stops further logs for
        // the same key.
        for (char in key) {
            if (!char.isLetterOrDigit()
                && char != '_'
            ) {
                (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger)
                    .e("tag_stat", "validParams, key:$key contain invalid characters", null)
                break
            }
        }
        if (valueString.length > 100) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger)
                .e("tag_stat", "validParams, value:$valueString > 100 characters", null)
        }
    }
    // Values are cut to 100 characters whatever the config, so a 150-character value keeps only
    // indexes 0 to 99.
    if (valueString.length > 100) {
        bundle.putString(key, valueString.substring(0, 100))
    } else {
        bundle.putString(key, valueString)
    }
}
