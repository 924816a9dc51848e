/*
 * Data source completed by the SVGA pipeline. setResult moves it once from in progress to success
 * and sets progress to 100, setProgress forwards non-decreasing updates, and close also closes the
 * attached memory cache producer. Subscribers are reached through their executors outside the
 * lock.
 */
package com.opensource.svgaplayer.datasource

import com.opensource.svgaplayer.producer.MemoryCacheFetchProducer

class SvgaDataSource<T> : AbstractDataSource<T>() {

    var producer: MemoryCacheFetchProducer? = null

    fun setResult(result: Any) {
        val shouldNotify: Boolean
        synchronized(this) { shouldNotify = !mIsClosed && mStatus == DataSourceStatus.IN_PROGRESS;
            // The cast to T is unchecked for a generic parameter, so no type check happens here.
            if (shouldNotify) { mStatus = DataSourceStatus.SUCCESS; mProgress = 100; if (mResult !== result) mResult = result as T } }
        if (shouldNotify) notifySubscribers()
    }

    override fun setFailure(throwable: Exception): Boolean = super.setFailure(throwable)

    /**
     * Lower values are rejected and equal ones accepted: at progress 40, setProgress(30) returns
     * false, while setProgress(40) notifies every subscriber again.
     */
    fun setProgress(progress: Int): Boolean {
        val shouldUpdate: Boolean
        synchronized(this) {
            shouldUpdate = if (mIsClosed || mStatus != DataSourceStatus.IN_PROGRESS || progress < mProgress) false
            else { mProgress = progress; true }
        }
        if (shouldUpdate) {
            for (pair in mSubscribers) {
                val subscriber = pair.first
                val executor = pair.second
                executor.execute(ResultNotifier(subscriber, this))
            }
        }
        return shouldUpdate
    }

    override fun close(): Boolean {
        // The field is cleared before the producer is closed, so a repeated close skips it;
        // super.close then handles status and subscribers.
        val temp = producer
        producer = null
        temp?.close()
        return super.close()
    }

    override fun toString(): String {
        return "SvgaDataSource(producer:$producer, isFinished:${isFinished()}, hasFailed:${isFailure()})"
    }

}
