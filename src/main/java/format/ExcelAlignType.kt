package format

import jxl.format.Alignment

/** The horizontal alignments a cell config is given (JExcelAPI's Alignment). */
object ExcelAlignType {
    val LEFT: Alignment = Alignment.LEFT
}
