package cell

/** What a cell holds (label, number, date ...): JExcelAPI's CellType. */
typealias ExcelCellType = jxl.CellType
