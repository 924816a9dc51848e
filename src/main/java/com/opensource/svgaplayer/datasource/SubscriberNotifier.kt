/*
 * Turns flags sampled by the data source into one subscriber callback or none. Failure takes
 * precedence, a source closed before finishing gets nothing, and anything else gets onNewResult.
 */
package com.opensource.svgaplayer.datasource

class SubscriberNotifier<T> internal constructor(
        private val failed: Boolean,
        private val subscriber: DataSourceSubscriber<T>,
        private val source: AbstractDataSource<T>,
        private val finished: Boolean) : Runnable {

    override fun run() {
        if (failed) {
            subscriber.onFailure(source)
            return
        }
        // Closed before finishing: nothing is delivered
        if (finished) {
           return
        }
        subscriber.onNewResult(source)
    }
}
