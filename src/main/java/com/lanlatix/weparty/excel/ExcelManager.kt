/*
 * Writes a list of rows into a spreadsheet file with a single sheet, on a thread-pool dispatcher,
 * and returns the file path on success or a Failed result. Title rows become text cells in a gray,
 * bordered header format. In data rows, each cell becomes a number cell only when toExactDouble
 * accepts its text; otherwise it stays a text cell. The workbook is closed in the finally block
 * whether writing succeeded or not.
 */
package com.lanlatix.weparty.excel

import app.common.base.DownloadError
import app.common.base.Result2
import app.excel.ExcelRow

import applog.Logger

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.DirUtils as FileUtils2
import com.lanlatix.weparty.module.excel.data.ExcelRowType

import java.io.File

import jxl.write.biff.WritableWorkbookImpl

import kotlinx.coroutines.withContext

import sheet.ExcelCellFormat
import sheet.ExcelEngineConfig
import sheet.ExcelLabel
import sheet.ExcelNumber
import cell.ExcelCellType
import format.ExcelAlignType
import format.ExcelAlignment
import format.ExcelBorderStyle
import format.ExcelColorType
import format.ExcelFontType
import workbook.ExcelSettings
import workbook.ExcelWorkbook

/**
 * excel管理类
 */
class ExcelManager : ExcelWriter {

    override suspend fun save(filePath: String, sheetName: String, data: List<ExcelRow>): Result2<String> {
        return withContext(Dispatcher.threadPoolDispatcher) {
            val file = File(filePath)
            FileUtils2.deleteRecursively(file)
            val createExcel = FileUtils2.createFile(file)
            // If the file cannot be created, save returns a Failed result holding a plain
            // DownloadError before any workbook is opened.
            if (!createExcel) {
                return@withContext Result2.Failed(DownloadError())
            }
            // The workbook is declared outside the try so that finally can close it; if an
            // exception comes before create, it is still null and the safe call skips close.
            var workbook: WritableWorkbookImpl? = null
            try {
                // 数据标题格式
                val headerEngineConfig = ExcelEngineConfig(
                    ExcelEngineConfig.Mode.HEADER,
                    ExcelFontType.STANDARD,
                    ExcelColorType.BLACK,
                    ExcelAlignType.LEFT
                )
                // Built once and shared by every title cell, rather than built per cell.
                val headerCellFormat = ExcelCellFormat(headerEngineConfig)
                // 设置边框样式
                headerCellFormat.setBorder(ExcelBorderStyle.THIN)
                // 文字居中
                headerCellFormat.setAlignment(ExcelAlignment.CENTER)
                // 设置背景色
                headerCellFormat.setBackground(ExcelColorType.GRAY)

                // 数据内容格式
                val numberEngineConfig = ExcelEngineConfig(
                    ExcelEngineConfig.Mode.DATA,
                    ExcelFontType.STANDARD,
                    ExcelColorType.BLACK,
                    ExcelAlignType.LEFT
                )
                // Shared by every data cell, whether it becomes a label or a number.
                val numberCellFormat = ExcelCellFormat(numberEngineConfig)
                // 文字居中
                numberCellFormat.setAlignment(ExcelAlignment.CENTER)
                // 插入数据
                val excelSettings = ExcelSettings()
                excelSettings.encoding = "UTF-8"
                workbook = ExcelWorkbook.create(file, excelSettings)
                // Index 0 makes this the first and only sheet the code creates.
                val sheet = workbook.createSheet(sheetName, 0)
                // The list index is used directly as the sheet row, so a row whose type is neither
                // TITLE nor DATA leaves an empty row instead of shifting later rows up. Columns
                // follow each cell's position within the row's data.
                data.forEachIndexed { internalRow, excleRow ->
                    val internalData = excleRow.data
                    val internalType = excleRow.type
                    when {
                        internalType == ExcelRowType.TITLE.type -> {
                            internalData.forEachIndexed { internalColumn, internalRowData ->
                                val label = ExcelLabel(internalColumn, internalRow, internalRowData, headerCellFormat)
                                sheet.addCell(label)
                            }
                        }

                        internalType == ExcelRowType.DATA.type -> {
                            internalData.forEachIndexed { internalColumn, internalRowData ->
                                val internalNumber = toExactDouble(internalRowData)
                                if (internalNumber == null) {
                                    val label = ExcelLabel(internalColumn, internalRow, internalRowData, numberCellFormat)
                                    sheet.addCell(label)
                                } else {
                                    // The value is set after construction, and the cell is added
                                    // only once it holds the parsed number.
                                    val number = ExcelNumber(ExcelCellType.NUMBER, internalColumn, internalRow, numberCellFormat)
                                    number.value = internalNumber
                                    sheet.addCell(number)
                                }
                            }
                        }
                    }
                }
                // The workbook must be written before close runs in finally; otherwise the cells
                // never reach the file.
                workbook.write()
                Result2.Success<String>(filePath)
            } catch (e: Exception) {
                Logger.e("tag_excel", "e:$e", null)
                Result2.Failed(DownloadError(exception = e))
            } finally {
                // An exception from close is swallowed so that the Success or Failed result
                // already produced is still returned.
                try {
                    workbook?.close()
                } catch (e: Exception) {
                    //ignore
                }
            }
        }
    }

    // Compiled once rather than for every numeric cell of every export.
    private val leadingZero = Regex("^[+-]?0\\d")

    /**
     * Returns null, keeping the cell as text, when the text is not a number, starts with a zero
     * followed by another digit, or changes value when stored as a double. Example: "007" parses
     * to 7.0 but matches leadingZero, so it stays text and keeps its zeros. "12345678901234567890"
     * becomes 1.2345678901234567E19, which compares unequal to the exact decimal, so it also stays
     * text.
     */
    private fun toExactDouble(text: String): Double? {
        val number = text.toDoubleOrNull() ?: return null
        if (leadingZero.containsMatchIn(text)) return null
        val exact = text.toBigDecimalOrNull()
        // compareTo ignores scale, so "1.50" and 1.5 count as equal and the cell becomes a number.
        if (exact != null && exact.compareTo(number.toBigDecimal()) != 0) return null
        return number
    }
}
