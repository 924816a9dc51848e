/*
 * Contract for an asynchronously produced value that can be queried, subscribed to and closed.
 */
package com.opensource.svgaplayer.datasource

import java.util.concurrent.Executor

interface DataSource<T> {

    fun getResult(): T?

    fun getFailure(): Throwable?

    fun getProgress(): Int

    fun isFinished(): Boolean

    fun hasResult(): Boolean

    fun subscribe(dataSubscriber: DataSourceSubscriber<T>, executor: Executor)

    fun close(): Boolean

}
