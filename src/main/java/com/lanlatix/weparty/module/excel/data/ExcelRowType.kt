/*
 * Tags an Excel row as header or data, each with a fixed Int code.
 */
package com.lanlatix.weparty.module.excel.data

enum class ExcelRowType(val type: Int) {
    DATA(0), // 正常数据
    TITLE(1) // 表格头
}
