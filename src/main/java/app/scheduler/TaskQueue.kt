package app.scheduler

import kotlinx.coroutines.internal.s5sS55SSS_2

/**
 * Holds Task2 elements, so any Task2 subclass can be queued.
 */
class TaskQueue : s5sS55SSS_2<Task2>()
