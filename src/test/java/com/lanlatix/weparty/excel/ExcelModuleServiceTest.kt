package com.lanlatix.weparty.excel

import app.common.base.Result2
import app.excel.ExcelRow
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.excel.ExcelModule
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Before the excel split is installed an export fails as the module not loaded; once it is (code
 * only: excel has no resources), ExcelModule reaches the excel service, which writes the rows it
 * is given as one sheet of an .xls file: title cells as bold text, data cells as numbers when they
 * read as one and as text otherwise; a row of another type leaves its row empty, and an older file
 * at the path is replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ExcelModuleServiceTest {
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

        assertTrue(runBlocking { ExcelModule.exportExcel(path, "Gifts", rows) }
            .let { it is Result2.Failed && it.error is AABModuleNotInitError })
        ExcelModule.setSessionId(7)
        ExcelModule.onStateUpdate(
            SplitInstallSessionState.create(7, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("excel"), emptyList())
        )
        val result = runBlocking { ExcelModule.exportExcel(path, "Gifts", rows) }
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
