package format

import jxl.write.WritableFont

/** The fonts cells are written in: the standard one is 10-point Arial. */
enum class ExcelFontType(val fontName: WritableFont.FontName, val size: Int) {
    STANDARD(WritableFont.ARIAL, 10),
}
