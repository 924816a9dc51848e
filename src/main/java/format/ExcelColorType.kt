package format

import jxl.format.Colour

/** The colours of text and cell backgrounds (JExcelAPI's Colour). */
object ExcelColorType {
    val BLACK: Colour = Colour.BLACK
    val GRAY: Colour = Colour.GRAY_25
}
