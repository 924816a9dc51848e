/*
 * Declares an open, empty base class that other classes can extend.
 */
package app.logging2

open class LoggerBase
