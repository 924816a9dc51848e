package sheet

import format.ExcelFontType
import jxl.format.Alignment
import jxl.format.Colour
import jxl.format.UnderlineStyle
import jxl.write.WritableFont

/**
 * How a kind of cell is drawn: a header cell's text is bold, a data cell's plain; the font, its
 * colour and the text's horizontal alignment.
 */
class ExcelEngineConfig(
    val mode: Mode,
    val fontType: ExcelFontType,
    val color: Colour,
    val align: Alignment,
) {
    enum class Mode { HEADER, DATA }

    fun font(): WritableFont = WritableFont(
        fontType.fontName,
        fontType.size,
        if (mode == Mode.HEADER) WritableFont.BOLD else WritableFont.NO_BOLD,
        false,
        UnderlineStyle.NO_UNDERLINE,
        color,
    )
}
