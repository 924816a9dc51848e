package sheet

import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.write.WritableCellFormat

/** A cell format (JExcelAPI's WritableCellFormat) in the font and alignment of a config. */
class ExcelCellFormat(config: ExcelEngineConfig) : WritableCellFormat(config.font()) {
    init {
        setAlignment(config.align)
    }

    /** The same line on all four sides. */
    fun setBorder(style: BorderLineStyle) {
        setBorder(Border.ALL, style)
    }
}
