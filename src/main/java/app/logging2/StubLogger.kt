/*
 * Extends LoggerBase, and its fail method always throws NullPointerException.
 */
package app.logging2

class StubLogger : LoggerBase() {
    fun fail() {
        throw NullPointerException()
    }
}
