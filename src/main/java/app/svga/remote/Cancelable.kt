/*
 * Lets a caller stop in-flight work and drop its callback through close.
 */
package app.svga.remote

interface Cancelable {
    fun close()
}
