package workbook

/** A workbook's settings (encoding, locale ...): JExcelAPI's WorkbookSettings. */
typealias ExcelSettings = jxl.WorkbookSettings
