/*
 * Empty class with no members or state, usable only as a marker type.
 */
package app.common.util

class EmptyMarker
