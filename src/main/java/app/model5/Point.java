/*
 * Mutable pair of public int coordinates; a new Point starts at zero.
 */
package app.model5;

public final class Point {
    public int x;
    public int y;

    public Point() {
    }
}
