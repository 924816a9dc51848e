/*
 * Single-method source that hands out a Cell when asked.
 */
package app.excel2;

public interface CellProvider {
    Cell getCell();
}
