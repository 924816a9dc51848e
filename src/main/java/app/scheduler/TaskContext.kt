/*
 * Holds one integer mode that a task can carry as its context.
 */
package app.scheduler

class TaskContext(val mode: Int)
