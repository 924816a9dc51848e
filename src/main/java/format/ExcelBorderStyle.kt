package format

/** A border's line (THIN ...): JExcelAPI's BorderLineStyle. */
typealias ExcelBorderStyle = jxl.format.BorderLineStyle
