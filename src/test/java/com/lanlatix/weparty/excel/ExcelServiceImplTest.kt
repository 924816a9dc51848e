package com.lanlatix.weparty.excel

import app.common.base.Result2
import app.excel.ExcelRow
import com.lanlatix.weparty.module.excel.data.ExcelRowType
import java.io.File
import java.nio.file.Files
import jxl.CellType
import jxl.NumberCell
import jxl.Workbook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The excel service (what ExcelModule loads once the excel split is installed) writes the rows it is
 * given as one sheet of an .xls file: title cells as bold text, data cells as numbers when they read
 * as one and as text otherwise; a row of another type leaves its row empty, and an older file at the
 * path is replaced.
 */
class ExcelServiceImplTest {
    @Test
    fun rowsAreWrittenAsTitleTextAndDataNumbers() {
        val dir = Files.createTempDirectory("excel").toFile()
        val path = File(dir, "export/gifts.xls").path
        File(path).apply { parentFile.mkdirs(); writeText("an older export") }
        val rows = listOf(
            ExcelRow(ExcelRowType.TITLE.type, listOf("Gift", "Coins")),
            ExcelRow(ExcelRowType.DATA.type, listOf("Rose", "10")),
            ExcelRow(7, listOf("skipped", "1")),
            ExcelRow(ExcelRowType.DATA.type, listOf("Lily", "n/a")),
        )

        val result = runBlocking { ExcelServiceImpl().exportExcel(path, "Gifts", rows) }
        assertEquals(Result2.Success(path), result)

        val book = Workbook.getWorkbook(File(path))
        try {
            val sheet = book.getSheet(0)
            assertEquals("Gifts", sheet.name)
            assertEquals(listOf("Gift", "Coins"), (0..1).map { sheet.getCell(it, 0).contents })
            assertTrue(sheet.getCell(0, 0).cellFormat.font.boldWeight > 400)
            assertEquals(CellType.LABEL, sheet.getCell(0, 1).type)
            assertEquals(CellType.NUMBER, sheet.getCell(1, 1).type)
            assertEquals(10.0, (sheet.getCell(1, 1) as NumberCell).value, 0.0)
            assertEquals(CellType.EMPTY, sheet.getCell(0, 2).type)
            assertEquals(CellType.LABEL, sheet.getCell(1, 3).type)
            assertEquals("n/a", sheet.getCell(1, 3).contents)
        } finally {
            book.close()
            dir.deleteRecursively()
        }
    }
}
