package sheet

/** A text cell (column, row, text, format): JExcelAPI's Label. */
typealias ExcelLabel = jxl.write.Label
