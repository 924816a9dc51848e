/*
 * Lock-free queue of Task2 items that allows more than one consumer.
 */
package app.scheduler

import kotlinx.coroutines.internal.LockFreeTaskQueue

class TaskQueue : LockFreeTaskQueue<Task2>(singleConsumer = false)
