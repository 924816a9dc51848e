/*
 * Holds one shared ExcelManager, created on the first read of value.
 */
@file:JvmName("ExcelManagerKt")

package com.lanlatix.weparty.excel

/**
 * Excel管理类
 */
val excelManager = lazy {
    ExcelManager()
}
