/*
 * Empty abstract base class with no members; Unconfined extends it.
 */
package app.scheduler

abstract class AbstractDispatcher
