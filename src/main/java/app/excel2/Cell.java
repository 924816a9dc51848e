/*
 * Read-only view of a spreadsheet cell: its type, text and jxl format.
 */
package app.excel2;

import jxl.format.CellFormat;

public interface Cell {
    CellType getType();

    String getText();

    CellFormat getFormData();
}
