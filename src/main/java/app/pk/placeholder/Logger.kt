/*
 * Declares Logger as a final class with no members or constructor parameters.
 */
package app.pk.placeholder

final class Logger
