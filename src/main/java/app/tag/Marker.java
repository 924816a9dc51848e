/*
 * An empty interface with no methods, usable as a type tag.
 */
package app.tag;

public interface Marker {
}
