/*
 * Receives a producer's outcome: a result, a failure, progress or cancellation.
 */
package com.opensource.svgaplayer.producer

interface DataConsumer<T> {

    fun onNewResult(result: T);

    fun onFailure(t: Exception);

    fun onProgressUpdate(progress: Int);

    fun onCancellation();
}
