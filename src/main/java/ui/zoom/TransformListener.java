/*
 * Marker interface with no methods; ZoomState implements it.
 */
package ui.zoom;

public interface TransformListener {
}
