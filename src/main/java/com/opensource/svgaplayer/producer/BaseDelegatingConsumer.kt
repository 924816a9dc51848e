/*
 * Base for consumers that turn one input type into another: failure, progress and cancellation
 * pass straight to the wrapped consumer unchanged.
 */
package com.opensource.svgaplayer.producer

abstract class BaseDelegatingConsumer<I, O>(
    val consumer: DataConsumer<O>
) : DataConsumer<I> {

    final override fun onFailure(t: Exception) {
        consumer.onFailure(t)
    }

    final override fun onProgressUpdate(progress: Int) {
        consumer.onProgressUpdate(progress)
    }

    final override fun onCancellation() {
        consumer.onCancellation()
    }
}
