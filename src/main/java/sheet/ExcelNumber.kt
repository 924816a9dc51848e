package sheet

import jxl.CellType
import jxl.format.CellFormat

/**
 * A number cell at (column, row) in a format; its value is set after (value = ...). The type the
 * caller names is what the cell holds, a number: the cell reports it as its own type
 * (getType() is CellType.NUMBER).
 */
class ExcelNumber(type: CellType, column: Int, row: Int, format: CellFormat) :
    jxl.write.Number(column, row, 0.0, format) {
    init {
        require(type == CellType.NUMBER) { "a number cell holds a number, not $type" }
    }
}
