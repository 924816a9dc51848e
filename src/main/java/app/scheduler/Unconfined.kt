/*
 * Singleton subclass of AbstractDispatcher with no members of its own.
 */
package app.scheduler

object Unconfined : AbstractDispatcher()
