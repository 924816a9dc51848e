/*
 * Thread-safe base for a one-shot asynchronous result. Status leaves IN_PROGRESS at most once, and
 * close marks the source closed and drops the result. Subscribers added while in progress are
 * queued with their executors and are sent a SubscriberNotifier when the source finishes or is
 * closed unfinished. State is read and written under synchronized(this), while executors are
 * called outside the lock.
 */
package com.opensource.svgaplayer.datasource

import android.util.Pair
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

abstract class AbstractDataSource<T> : DataSource<T> {

    enum class DataSourceStatus {

        IN_PROGRESS, SUCCESS, FAILURE
    }

    protected var mStatus: DataSourceStatus = AbstractDataSource.DataSourceStatus.IN_PROGRESS

    protected var mIsClosed: Boolean = false

    @JvmField
    protected var mResult: T? = null

    @JvmField
    protected var mFailureThrowable: Exception? = null

    @JvmField
    protected var mProgress = 0

    /**
     * Each subscriber is paired with the executor its callbacks run on; the concurrent queue lets
     * notifySubscribers iterate while other threads subscribe.
     */
    protected val mSubscribers: ConcurrentLinkedQueue<Pair<DataSourceSubscriber<T>, Executor>> = ConcurrentLinkedQueue()

    /**
     * Only the first terminal change wins. The call returns false when the source is closed or
     * already finished, for example a setFailure after success, and then notifies nobody.
     */
    open fun setFailure(throwable: Exception): Boolean {
        var result = false
        synchronized(this) {
            if (!mIsClosed && mStatus == AbstractDataSource.DataSourceStatus.IN_PROGRESS) {
                mStatus = AbstractDataSource.DataSourceStatus.FAILURE
                mFailureThrowable = throwable
                result = true
            }
        }

        if (result) notifySubscribers()
        return result
    }

    @Synchronized
    override fun getFailure(): Throwable? {
        return mFailureThrowable
    }

    @Synchronized
    protected fun isClosedUnfinished(): Boolean {
        // True when close came before any success or failure; SubscriberNotifier turns this into
        // no callback at all.
        return mIsClosed && !isFinished()
    }

    /**
     * A source that is already finished is not queued but is notified once right away; a closed
     * source ignores the subscriber entirely.
     */
    override fun subscribe(dataSubscriber: DataSourceSubscriber<T>, executor: Executor) {
        val shouldNotify: Boolean
        synchronized(this) {
            if (mIsClosed) return
            if (mStatus == AbstractDataSource.DataSourceStatus.IN_PROGRESS) mSubscribers.add(Pair.create<DataSourceSubscriber<T>, Executor>(dataSubscriber, executor))
            shouldNotify = hasResult() || isFinished() || isClosedUnfinished()
        }
        if (shouldNotify) {
            executor.execute(SubscriberNotifier(isFailure(), dataSubscriber, this, isClosedUnfinished()))
        }
    }

    @Synchronized
    protected fun isFailure(): Boolean {
        return mStatus == AbstractDataSource.DataSourceStatus.FAILURE
    }

    /**
     * A second call returns false. Subscribers are notified only when closing an unfinished
     * source, and that notification delivers nothing; clearing the queue afterwards drops every
     * subscriber.
     */
    override fun close(): Boolean {
        synchronized(this) {
            if (mIsClosed) return false
            mIsClosed = true
            mResult = null
        }
        if (!isFinished()) notifySubscribers()

        synchronized(this) {
            mSubscribers.clear()
        }
        return true
    }

    @Synchronized
    override fun getResult(): T? {
        return mResult
    }

    @Synchronized
    override fun isFinished(): Boolean {
        return mStatus != AbstractDataSource.DataSourceStatus.IN_PROGRESS
    }

    @Synchronized
    override fun getProgress(): Int {
        return mProgress
    }

    /**
     * Both flags are sampled once before the loop, so every subscriber gets the same decision:
     * after setFailure they get onFailure, and after success, with both flags false, they get
     * onNewResult.
     */
    protected fun notifySubscribers() {
        val shouldNotify = isFailure()
        val shouldNotifyFailure = isClosedUnfinished()
        for (pair in mSubscribers) {
            val subscriber: DataSourceSubscriber<T> = pair.first
            val executor: Executor = pair.second
            executor.execute(SubscriberNotifier(shouldNotify, subscriber, this, shouldNotifyFailure))
        }
    }

    @Synchronized
    override fun hasResult(): Boolean {
        return mResult != null
    }
}
