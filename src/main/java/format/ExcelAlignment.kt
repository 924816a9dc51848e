package format

import jxl.format.Alignment

/** The horizontal alignments a cell format is set to (JExcelAPI's Alignment). */
object ExcelAlignment {
    val CENTER: Alignment = Alignment.CENTRE
}
