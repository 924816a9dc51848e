/*
 * Marker interface with no methods, so implementing it needs nothing.
 */
package ui.zoom;

public interface ZoomCallback {}
