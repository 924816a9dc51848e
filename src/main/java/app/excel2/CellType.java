/*
 * Named cell kinds that are compared by identity, because equals is not overridden. Each constant
 * carries a display label, which toString returns. The constructor is public, so more kinds can be
 * created besides the five constants.
 */
package app.excel2;

public final class CellType {
    public static final CellType EMPTY = new CellType("Empty");
    public static final CellType LABEL = new CellType("Label");
    public static final CellType NUMBER = new CellType("Number");
    public static final CellType STRING_FORMULA = new CellType("String Formula");
    public static final CellType DATE = new CellType("Date");
    public final String text;

    public CellType(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
