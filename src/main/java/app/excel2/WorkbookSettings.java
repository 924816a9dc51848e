/*
 * Mutable holder of workbook flags and defaults. The booleans start false, and the instance style
 * and cell fields start null until they are assigned.
 */
package app.excel2;

public final class WorkbookSettings {
    public static final ss5S555Ss.CellStyle DEFAULT_STYLE = ss5S555Ss.CellStyle.DEFAULT;
    public boolean autoRecalc;
    public boolean gridlines;
    public boolean rightToLeft;
    public StringFormulaRecord headerCell;
    public ss5S555Ss.CellStyle defaultStyle;
    public StringFormulaRecord defaultCell;
}
