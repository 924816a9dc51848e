/*
 * Declares a one-method callback that implementers use to signal completion through onDone.
 */
package app.bitmap

interface Callback {
	fun onDone()
}
