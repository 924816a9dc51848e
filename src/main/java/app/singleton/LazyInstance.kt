/*
 * An empty class whose only role is to implement LazyHolder.Marker.
 */
package app.singleton

class LazyInstance : LazyHolder.Marker
