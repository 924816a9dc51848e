/*
 * Delivers one progress update from an SvgaDataSource to a subscriber.
 */
package com.opensource.svgaplayer.datasource

class ResultNotifier<T>(
        private val subscriber: DataSourceSubscriber<T>,
        private val source: SvgaDataSource<T>) : Runnable {
    override fun run() {
        subscriber.onProgressUpdate(source)
    }
}
