package workbook

import java.io.File
import jxl.Workbook
import jxl.write.biff.WritableWorkbookImpl

/**
 * Opens a new writable workbook (JExcelAPI's Workbook.createWorkbook) at a file; nothing is on disk
 * until the workbook's write().
 */
object ExcelWorkbook {
    fun create(file: File, settings: ExcelSettings): WritableWorkbookImpl =
        Workbook.createWorkbook(file, settings) as WritableWorkbookImpl
}
