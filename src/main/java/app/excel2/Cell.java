package app.excel2;

import ss5S555Ss.CellFormat;

/**
 * Read-only view: it exposes type, text and format but no setters.
 */
public interface Cell {
    CellType getType();

    String getText();

    CellFormat getFormData();
}
